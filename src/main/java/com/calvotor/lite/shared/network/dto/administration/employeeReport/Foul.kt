/*
 * Describes one foul in an employee report as a serializable record whose optional instants travel
 * as ISO-8601 strings; formatFoulTime turns it into display text in the system's default time
 * zone.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Foul(
    val foulType: FoulType? = null,
    @Serializable(InstantIso8601Serializer::class)
    val foulStart: Instant? = null,
    @Serializable(InstantIso8601Serializer::class)
    val foulEnd: Instant? = null,
    @Serializable(InstantIso8601Serializer::class)
    val foulTime: Instant? = null,
    @Serializable(InstantIso8601Serializer::class)
    val scheduleStart: Instant? = null,
) : JsonCompatible<Foul> {

    override val serializer: KSerializer<Foul>
        get() = serializer()

    fun formatFoulTime(): String {
        // When both ends are present, shows the start time with the span: for example, 09:00 to
        // 09:45 formats 2,700,000 ms as the duration.
        val result = if (foulEnd != null && foulStart != null) {
            val duration = foulEnd - foulStart
            "${TargUtils.formatTime(foulStart.toLocalDateTime(TimeZone.currentSystemDefault()))} " +
                    "(${TargUtils.formatMillisDurationTime(duration.inWholeMilliseconds)})"
        } else {
            // Otherwise uses foulTime, and passes null on to formatTime when foulTime is absent.
            TargUtils.formatTime(foulTime?.toLocalDateTime(TimeZone.currentSystemDefault()))
        }
        return result
    }

}
