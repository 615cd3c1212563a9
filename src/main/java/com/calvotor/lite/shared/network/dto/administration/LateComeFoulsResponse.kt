/*
 * Bundles a list of LateComeFoul entries with Employee records as one kotlinx-serializable
 * response.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class LateComeFoulsResponse(
    val fouls: List<LateComeFoul>,
    val employees: List<Employee>
)
: JsonCompatible<LateComeFoulsResponse> {
    /**
     * Returns the plugin-generated serializer, letting generic JsonCompatible code encode or
     * decode this type.
     */
    override val serializer: KSerializer<LateComeFoulsResponse>
        get() = LateComeFoulsResponse.serializer()
}
