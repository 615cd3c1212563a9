/*
 * Serializable pair of skill name and priority that supplies its own kotlinx serializer and
 * flattens to one string.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class EmployeeToSkill(val name: String , val priority: Int): JsonCompatible<EmployeeToSkill> {

    /**
     * Joins with a single space, e.g. "Cashier" and 2 give "Cashier 2".
     */
    fun format(): String {
        return "$name $priority"
    }
    override val serializer: KSerializer<EmployeeToSkill>
        get() {
        return serializer()
    }
}
