/*
 * Carries a time range as two ISO-8601 instants plus an optional set of employee ids, and hands
 * out its own serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

/**
 * Because employeeIds defaults to null, decoding accepts input without it; the set type also
 * admits null elements.
 */
@Serializable
class TimeCalendarEventRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val startDateTime: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val endDateTime: Instant,
    val employeeIds: Set<UUID?>? = null,
) : JsonCompatible<TimeCalendarEventRequest> {
    /**
     * The getter builds the generated serializer on each access.
     */
    override val serializer: KSerializer<TimeCalendarEventRequest>
        get() =
        serializer()
}
