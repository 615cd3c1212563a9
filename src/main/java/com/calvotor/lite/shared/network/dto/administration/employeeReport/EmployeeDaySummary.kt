/*
 * Groups a shift date with lists of intervals and fouls, and exposes its generated serializer
 * through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.administration.Interval
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON decode as null. shiftDate is read
 * and written as an ISO-8601 date string.
 */
@Serializable
class EmployeeDaySummary(
    @Serializable(LocalDateIso8601Serializer::class)
    val shiftDate: LocalDate? = null,
    val intervals: List<Interval>? = null,
    val fouls: List<Foul>? = null
) : JsonCompatible<EmployeeDaySummary> {
    override val serializer: KSerializer<EmployeeDaySummary>
        get() = EmployeeDaySummary.serializer()
}
