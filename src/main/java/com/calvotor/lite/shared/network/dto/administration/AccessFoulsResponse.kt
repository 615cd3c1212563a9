/*
 * Serializable response that pairs access fouls with a list of employees and gives JsonCompatible
 * its serializer.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccessFoulsResponse(
        val fouls: List<AccessFoul>,
        val employees: List<Employee>
) : JsonCompatible<AccessFoulsResponse> {

    /**
     * Returns the serializer that the serialization plugin generates for this class.
     */
    override val serializer: KSerializer<AccessFoulsResponse>
        get() = serializer()
}
