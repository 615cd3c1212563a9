/*
 * Bundles at-work summaries, employees and contours into one response that kotlinx.serialization
 * can encode and decode.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class EmployeeAtWorkResponse(
    val summary: List<EmployeeAtWork>,
    val employees: List<Employee>,
    val contours: List<Contour>,
) : JsonCompatible<EmployeeAtWorkResponse> {
    /**
     * Returns the plugin-generated serializer each time it is read, so no instance field holds it.
     */
    override val serializer: KSerializer<EmployeeAtWorkResponse>
        get() = serializer()
}
