/*
 * Holds the statistics reply: day records, day summaries and contours. Each list defaults to null,
 * so any of them may be absent from the payload.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.administration.Contour

import kotlinx.serialization.Serializable

@Serializable
class EmployeeStatisticsResponse(
    val dayRecords: List<PersonalRecord>? = null,
    val daySummaries: List<EmployeeDaySummary>? = null,
    val contours: List<Contour>? = null
) : JsonCompatible<EmployeeStatisticsResponse> {
    /**
     * Its type is inferred from the generated serializer() call.
     */
    override val serializer
        get() = serializer()
}
