/*
 * Serializable access foul that links an event and an employee by UUID to a time, read from JSON
 * as an ISO-8601 instant; that time is private and is only exposed as local-time text.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class AccessFoul(
    @Serializable(with = Serializer.Default::class) val eventId: UUID,
    @Serializable(with = Serializer.Default::class) val employeeId: UUID,
    @Serializable(with = InstantIso8601Serializer::class) private val foulTime: Instant
) {
    /**
     * Converts the instant with the device's current default time zone, so the same foul can show
     * different hours on devices set to different zones.
     */
    fun foulTimeFormatted() =
        TargUtils.formatHoursMinutes(foulTime.toLocalDateTime(TimeZone.currentSystemDefault()))

    /**
     * Uses the same time-zone conversion as above, then passes the result to the
     * date-time-with-week formatter.
     */
    fun foulDateTimeFormatted() =
        TargUtils.formatDateTimeWithWeek(foulTime.toLocalDateTime(TimeZone.currentSystemDefault()))
}
