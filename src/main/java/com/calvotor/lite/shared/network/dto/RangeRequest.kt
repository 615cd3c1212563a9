/*
 * Carries a date range for a request body. It holds both dates as ISO-8601 LocalDate values plus
 * their server-formatted strings, and serializes them all through the generated serializer.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
class RangeRequest(
    @Serializable(with = LocalDateIso8601Serializer::class) val startDate: LocalDate,
    @Serializable(with = LocalDateIso8601Serializer::class) val endDate: LocalDate
) : JsonCompatible<RangeRequest> {
    // Server-formatted dates, serialized as optional fields
    val start: String = TargUtils.formatServerLocalDate(startDate)
    val end: String = TargUtils.formatServerLocalDate(endDate)

    /**
     * Returns the plugin-generated serializer, so JsonCompatible callers can encode this object
     * without naming its type.
     */
    override val serializer
        get() = serializer()
}
