/*
 * Holds one time-control foul as a serializable record with optional type and timestamps, and
 * turns it into display text. formatFoulTime shows the start time in the system's default zone
 * plus the elapsed duration when both ends are set. Otherwise it formats foulTime alone, which may
 * itself be null.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.administration.TimeControlFoulType
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TimeSheetFoul(
    val foulType: TimeControlFoulType? = null,
    val foulStart: Instant? = null,
    val foulEnd: Instant? = null,
    val foulTime: Instant? = null
): JsonCompatible<TimeSheetFoul> {

    override val serializer: KSerializer<TimeSheetFoul>
        get() = serializer()

    fun formatFoulTime(): String {
        return if (foulEnd != null && foulStart != null) {
            // Subtracting one Instant from another gives a Duration, so a start at 10:00:00 and an
            // end at 10:01:30 yield 90000 ms.
            val timeInMillis = (foulEnd - foulStart).inWholeMilliseconds
            "${TargUtils.formatTime(foulStart.toLocalDateTime(TimeZone.currentSystemDefault()))} (${TargUtils.formatMillisDurationTime(timeInMillis)})"
        } else {
            TargUtils.formatTime(foulTime?.toLocalDateTime(TimeZone.currentSystemDefault()))
        }
    }
}
