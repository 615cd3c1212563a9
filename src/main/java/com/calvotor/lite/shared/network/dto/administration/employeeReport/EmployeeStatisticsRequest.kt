/*
 * Carries a request for one employee's statistics over a date range, with the employee UUID and
 * ISO-8601 start and end dates. Server-format strings of both dates are derived at construction,
 * so the encoded payload holds each date twice.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class EmployeeStatisticsRequest(
    @Serializable(with = Serializer.Default::class) val employeeId: UUID,
    @Serializable(with = LocalDateIso8601Serializer::class) val startDate: LocalDate,
    @Serializable(with = LocalDateIso8601Serializer::class) val endDate: LocalDate,
) : JsonCompatible<EmployeeStatisticsRequest> {
    // Dates in the server's string format, serialized next to the typed ones
    val start: String = TargUtils.formatServerLocalDate(startDate)
    val end: String = TargUtils.formatServerLocalDate(endDate)

    override val serializer: KSerializer<EmployeeStatisticsRequest>
        get() = serializer()
}
