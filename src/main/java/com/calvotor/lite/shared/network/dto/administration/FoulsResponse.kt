/*
 * Pairs a list of employees with a list of fouls in one serializable response.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class FoulsResponse(
    val employees: List<Employee>,
    val fouls: List<MobileAnyFoul>,
) : JsonCompatible<FoulsResponse> {
    /**
     * Returns the plugin-generated serializer on each read, in the same way as the other
     * administration responses.
     */
    override val serializer: KSerializer<FoulsResponse>
        get() = serializer()
}
