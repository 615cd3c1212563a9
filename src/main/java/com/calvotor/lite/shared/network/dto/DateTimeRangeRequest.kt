/*
 * Carries a date range as a serializable request body, with startDate and endDate written as
 * ISO-8601 dates. If not passed in, start defaults to the UTC start-of-day instant of startDate
 * and end to TargUtils.atEndOfDayIn of endDate in UTC, both as strings; a caller can override
 * either.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Request body for requests requiring [start] and [end] values from the key parameters.
 */
@Serializable
class DateTimeRangeRequest(
    @Serializable(with = LocalDateIso8601Serializer::class) val startDate: LocalDate,
    @Serializable(with = LocalDateIso8601Serializer::class) val endDate: LocalDate,
    val start: String = startDate.atStartOfDayIn(TimeZone.UTC).toString(),
    val end: String = TargUtils.atEndOfDayIn(endDate, TimeZone.UTC).toString()
) : JsonCompatible<DateTimeRangeRequest> {
    /**
     * Hands JsonCompatible the plugin-generated serializer, so all four fields are encoded
     * together.
     */
    override val serializer: KSerializer<DateTimeRangeRequest>
        get() = Companion.serializer()
}
