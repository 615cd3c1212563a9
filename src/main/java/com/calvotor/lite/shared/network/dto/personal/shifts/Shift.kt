/*
 * Holds a serializable shift definition and checks whether a scheduled event fits it by comparing
 * start time, computed end time and lunch intervals, all read as wall-clock times in the system
 * default time zone.
 */
package com.calvotor.lite.shared.network.dto.personal.shifts

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import kotlin.time.Duration
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.LocalTimeIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class Shift(
    @Serializable(with = Serializer.Default::class)
    var id: UUID? = null,
    var name: String? = null,
    @Serializable(with = LocalTimeIso8601Serializer::class)
    var start: LocalTime? = null,
    var duration: Duration? = null,
    var end: String? = null,
    var color: String? = null,
    var abbreviation: String? = null,
    var strictLunch: Boolean = false,
    var paidLunch: Boolean = false,
    var lunches: List<TimeScheduleShiftLunch>? = null
) : JsonCompatible<Shift> {
    /**
     * Exposes the generated serializer so JsonCompatible can encode and decode a Shift.
     */
    override val serializer
        get() = serializer()

    /** Whether the event has this shift's start and end times and the same lunch intervals. */
    fun isMatching(timeScheduleEvent: TimeScheduleEvent?): Boolean {
        val timeScheduleEventStartTime = timeScheduleEvent?.start?.toLocalDateTime(
            TimeZone.currentSystemDefault()
        )?.time
        // End is start plus duration counted from the start of today, keeping only the time of
        // day, so 22:00 plus 4 hours gives 02:00; a null start or duration counts as zero.
        val shiftEndTime =
            TargUtils.startOfToday().plus((this.start?.toSecondOfDay()?.toLong() ?: 0)
                    + (this.duration?.inWholeSeconds ?: 0),
                DateTimeUnit.SECOND)
                .toLocalDateTime(TimeZone.currentSystemDefault()).time
        val timeScheduleEventEndTime = timeScheduleEvent?.end?.toLocalDateTime(
            TimeZone.currentSystemDefault()
        )?.time

        // A null event gives null times while the computed end is never null, so a null event
        // never passes this check.
        if (timeScheduleEventStartTime != this.start || timeScheduleEventEndTime != shiftEndTime) {
            return false
        }

        // Having no lunches on either side counts as a match.
        if (timeScheduleEvent?.lunches.isNullOrEmpty() && this.lunches.isNullOrEmpty())
            return true

        // Equal counts, together with every event lunch finding a match in the loop below, decide
        // the lunch comparison.
        if (timeScheduleEvent?.lunches.orEmpty().size != this.lunches.orEmpty().size)
            return false

        for (timeScheduleLunch in timeScheduleEvent?.lunches.orEmpty()) {
            // Event lunch instants become local times before they are compared with the shift's
            // local lunch times.
            val found = this.lunches.orEmpty().any { l ->
                timeScheduleLunch.intervalStart
                    ?.toLocalDateTime(TimeZone.currentSystemDefault())?.time == l.intervalStart
                        &&
                        timeScheduleLunch.intervalEnd
                            ?.toLocalDateTime(TimeZone.currentSystemDefault())?.time == l.intervalEnd
            }

            if (!found) {
                return false
            }
        }

        return true
    }
}
