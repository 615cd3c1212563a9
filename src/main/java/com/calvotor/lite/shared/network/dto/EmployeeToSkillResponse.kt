/*
 * Serializable skill entry with a UUID id, a name and a mutable priority.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeToSkillResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    val name: String,
    var priority: Int
): JsonCompatible<EmployeeToSkillResponse> {
    /**
     * Joins name and priority with one space, e.g. name "Welding" and priority 2 give "Welding 2".
     */
    fun nameWithPriority(): String {
        return "$name $priority"
    }
    override val serializer
        get() = serializer()
}
