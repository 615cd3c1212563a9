/*
 * Holds one schedule event (a shift) as a mutable, serializable network object, with nearly every
 * field nullable or defaulted so partial payloads still decode. Helper methods classify the shift
 * from its employee, call and time fields and pass time comparisons to TargUtils. Others derive
 * lunch lists and working time from start, end and lunches. copy duplicates all fields;
 * copyWithInterval builds a narrower event bounded by one interval. Lunch mapping reads instants
 * in the device's default time zone, so its results depend on where it runs.
 */
package com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.personal.shifts.TimeScheduleShiftLunchAdd
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID

@Serializable
@Suppress("unused")
class TimeScheduleEvent : JsonCompatible<TimeScheduleEvent> {
    var id: UUID? = null
    var allDay: Boolean? = null
    var canSelfAssign: Boolean? = null
    var color: String? = null
    var description: String? = null
    var eligibleEmployees: Set<UUID>? = null
    var employeeId: UUID? = null
    /**
     * Start and end travel as ISO-8601 strings through InstantIso8601Serializer; the zone strings
     * beside them are not read by any method here.
     */
    @Serializable(InstantIso8601Serializer::class) var end: Instant? = null
    var endInstantZone: String? = null
    @Serializable(InstantIso8601Serializer::class) var start: Instant? = null
    var startInstantZone: String? = null
    var hasLunch: Boolean? = null
    var intervals: List<TimeScheduleInterval>? = null
    var lunches: List<TimeScheduleLunch>? = null
    var locationId: UUID? = null
    var paidLunch: Boolean? = null
    var positionId: UUID? = null
    /**
     * These flags are non-null with a false default, so a payload that omits them decodes as
     * false.
     */
    var published: Boolean = false
    var seenByEmployee: Boolean = false
    var strictLunch: Boolean? = null
    var skillIds: Set<UUID>? = null
    var templateEventId: UUID? = null
    var callId: UUID? = null
    var callLocationIds: List<UUID>? = null
    var shiftNotAllowedToAccount: Boolean = false
    var shiftNotAllowedToEmployee: Boolean = false
    var employeeNotAllowedToAccount: Boolean = false
    var labelIds: List<UUID> = emptyList()

    /**
     * A null employeeId counts as open, including one that is null only because the field was
     * absent from the payload.
     */
    fun isOpenShift(): Boolean = employeeId == null

    fun isOnShiftsExchange(): Boolean = callId != null

    /**
     * Exposes the plugin-generated serializer through the JsonCompatible contract.
     */
    override val serializer: KSerializer<TimeScheduleEvent>
        get() = TimeScheduleEvent.serializer()

    override fun encodeToString(json: Json): String = super.encodeToString(json)

    /**
     * True only when start is before now and end is after now; how null bounds are treated is
     * decided by TargUtils.
     */
    fun isCurrentShift(): Boolean = TargUtils.isBeforeNow(start) && TargUtils.isAfterNow(end)

    /**
     * Only this event's start is tested, either equal to the range start or between start and end,
     * so a shift that begins before the range but runs into it does not match.
     */
    fun checkInRange(start: Instant, end: Instant): Boolean {
        return TargUtils.isEqual(this.start, start) || TargUtils.between(this.start, start, end)
    }

    fun isNightShift(): Boolean = TargUtils.isNightTime(start, end)

    /**
     * Field values are assigned, not cloned, so the copy shares the same list and set instances as
     * the original.
     */
    fun copy(): TimeScheduleEvent {
        return TimeScheduleEvent().apply {
            this.id = this@TimeScheduleEvent.id
            this.allDay = this@TimeScheduleEvent.allDay
            this.canSelfAssign = this@TimeScheduleEvent.canSelfAssign
            this.color = this@TimeScheduleEvent.color
            this.description = this@TimeScheduleEvent.description
            this.eligibleEmployees = this@TimeScheduleEvent.eligibleEmployees
            this.employeeId = this@TimeScheduleEvent.employeeId
            this.end = this@TimeScheduleEvent.end
            this.endInstantZone = this@TimeScheduleEvent.endInstantZone
            this.start = this@TimeScheduleEvent.start
            this.startInstantZone = this@TimeScheduleEvent.startInstantZone
            this.hasLunch = this@TimeScheduleEvent.hasLunch
            this.intervals = this@TimeScheduleEvent.intervals
            this.lunches = this@TimeScheduleEvent.lunches
            this.locationId = this@TimeScheduleEvent.locationId
            this.paidLunch = this@TimeScheduleEvent.paidLunch
            this.positionId = this@TimeScheduleEvent.positionId
            this.published = this@TimeScheduleEvent.published
            this.seenByEmployee = this@TimeScheduleEvent.seenByEmployee
            this.strictLunch = this@TimeScheduleEvent.strictLunch
            this.skillIds = this@TimeScheduleEvent.skillIds
            this.templateEventId = this@TimeScheduleEvent.templateEventId
            this.callId = this@TimeScheduleEvent.callId
            this.callLocationIds = this@TimeScheduleEvent.callLocationIds
            this.shiftNotAllowedToAccount = this@TimeScheduleEvent.shiftNotAllowedToAccount
            this.shiftNotAllowedToEmployee = this@TimeScheduleEvent.shiftNotAllowedToEmployee
            this.employeeNotAllowedToAccount = this@TimeScheduleEvent.employeeNotAllowedToAccount
            this.labelIds = this@TimeScheduleEvent.labelIds
        }
    }

    /**
     * Takes its start and end from the interval and keeps identity, colour, assignment, skills,
     * eligibility, lunches, publish state and labels. Every other field stays at its default, so
     * the result reports isOnShiftsExchange false and seenByEmployee false.
     */
    fun copyWithInterval(interval: TimeScheduleInterval): TimeScheduleEvent {
        return TimeScheduleEvent().apply {
            this.id = this@TimeScheduleEvent.id
            this.color = this@TimeScheduleEvent.color
            this.end = interval.intervalEnd
            this.start = interval.intervalStart
            this.end = interval.intervalEnd
            this.employeeId = this@TimeScheduleEvent.employeeId
            this.locationId = this@TimeScheduleEvent.locationId
            this.positionId = this@TimeScheduleEvent.positionId
            this.skillIds = this@TimeScheduleEvent.skillIds
            this.eligibleEmployees = this@TimeScheduleEvent.eligibleEmployees
            this.lunches = this@TimeScheduleEvent.lunches
            this.employeeId = this@TimeScheduleEvent.employeeId
            this.published = this@TimeScheduleEvent.published
            this.labelIds = this@TimeScheduleEvent.labelIds
        }
    }

    /**
     * Maps lunches to local time; missing bounds fall back to the shift start date at 13:00 and 14:00
     */
    fun mapEventLunchesToShiftLunches(shiftStart: LocalDateTime): List<TimeScheduleShiftLunchAdd>? {
        // Returns null when lunches is null; otherwise yields one entry per lunch. A missing start
        // becomes 13:00 on shiftStart's date, and a missing end becomes 14:00 on that date.
        // Seconds are dropped because each LocalTime is built from hour and minute only.
        return this.lunches?.map { lunch ->
            val intervalStart = lunch.intervalStart?.toLocalDateTime(TimeZone.currentSystemDefault())
            val intervalEnd = lunch.intervalEnd?.toLocalDateTime(TimeZone.currentSystemDefault())
            TimeScheduleShiftLunchAdd(
                intervalStart = LocalDateTime(
                    (intervalStart ?: shiftStart).date,
                    LocalTime(intervalStart?.hour ?: 13, intervalStart?.minute ?: 0)
                ),
                intervalEnd = LocalDateTime(
                    (intervalEnd ?: shiftStart).date,
                    LocalTime(intervalEnd?.hour ?: 14, intervalEnd?.minute ?: 0)
                )
            )
        }
    }

    /**
     * Returns null when lunches is null. A null dateTime, or a lunch without intervalStart,
     * excludes that lunch, so the result may be an empty list.
     */
    fun getLunchesForDate(dateTime: LocalDateTime?): List<TimeScheduleLunch>? {
        return this.lunches?.filter { lunch ->
            dateTime?.date?.let { date ->
                lunch.intervalStart?.let { TargUtils.toStartLocalDate(it) }?.date?.let {
                    TargUtils.isDatesMatching(it, date)
                } == true
            } ?: false
        }
    }

    /**
     * Return in milliseconds of working time
     */
    fun calculateWorkingTime(): Long {
        // A missing bound counts as epoch zero. For example, 09:00 to 17:00 gives 28,800,000 ms.
        val eventTime = (this.end?.toEpochMilliseconds() ?: 0L) - (this.start?.toEpochMilliseconds() ?: 0L)
        val lunchesTime = this.lunches?.sumOf { lunch ->
            (lunch.intervalEnd?.toEpochMilliseconds() ?: 0L) - (lunch.intervalStart?.toEpochMilliseconds() ?: 0L)
        } ?: 0L

        // One 30-minute lunch (1,800,000 ms) leaves 27,000,000 ms. The result is not clamped, so
        // lunches longer than the event or a missing end make it negative.
        return eventTime - lunchesTime
    }
}
