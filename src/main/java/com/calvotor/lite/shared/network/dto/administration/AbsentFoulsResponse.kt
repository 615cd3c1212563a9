/*
 * Serializable response that pairs a list of absent fouls with a list of employees and hands out
 * its own serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AbsentFoulsResponse(
        val fouls: List<AbsentFoul>,
        val employees: List<Employee>
) : JsonCompatible<AbsentFoulsResponse> {

    /**
     * Returns the serializer that the serialization plugin generates for this class.
     */
    override val serializer: KSerializer<AbsentFoulsResponse>
        get() = serializer()
}
