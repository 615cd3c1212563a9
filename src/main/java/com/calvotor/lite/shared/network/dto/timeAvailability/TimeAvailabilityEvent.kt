/*
 * Holds one employee availability event whose bounds and shift bounds are nullable instants
 * serialized as ISO-8601 strings. The date checks turn instants into local dates in the system
 * default time zone, so results can change with the device zone. readableRangeForDate builds the
 * label for one calendar day, while readableTextForDates labels the whole event; both rely on the
 * translate repository and the TargUtils formatters.
 */
package com.calvotor.lite.shared.network.dto.timeAvailability

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeAvailabilityEvent(
    var employeeId: UUID? = null
) : JsonCompatible<TimeAvailabilityEvent> {

    var id: UUID? = null
    var type: EmployeeTimeAvailabilityType? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var start: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var end: Instant? = null
    var description: String? = null
    var allDay: Boolean = false

    @Serializable(with = InstantIso8601Serializer::class)
    var shiftStart: Instant? = null

    @Serializable(with = InstantIso8601Serializer::class)
    var shiftEnd: Instant? = null

    /**
     * Returns the generated serializer so the JsonCompatible contract can encode and decode this
     * class.
     */
    override val serializer: KSerializer<TimeAvailabilityEvent>
        get() {
        return serializer()
    }

    fun checkIfDateBetweenOrEqual(instant: Instant): Boolean {
        val tz = TimeZone.currentSystemDefault()
        // Only calendar dates in the device's default time zone are compared, so the time of
        // day is ignored. Returns false when either bound is missing.
        val startDate = start?.toLocalDateTime(tz)?.date ?: return false
        val endDate = end?.toLocalDateTime(tz)?.date ?: return false
        val checkDateValue = instant.toLocalDateTime(tz).date
        return checkDateValue in startDate..endDate
    }

    /**
     * Compares only day-of-year numbers, ignoring the year, and excludes both bound days: with
     * start day 10 and end day 12, only day 11 returns true.
     */
    fun checkDate(instant: Instant): Boolean {
        val tz = TimeZone.currentSystemDefault()
        val startDate = start?.toLocalDateTime(tz)?.dayOfYear ?: return false
        val endDate = end?.toLocalDateTime(tz)?.dayOfYear ?: return false
        val checkDateValue = instant.toLocalDateTime(tz).dayOfYear
        return checkDateValue > startDate && checkDateValue < endDate
    }

    fun readableRangeForDate(millis: Long): String? {
        val tz = TimeZone.currentSystemDefault()
        // One second is added before the day is taken, so a value one second before local midnight
        // counts as the following day.
        val checkDate = Instant.fromEpochMilliseconds(millis).plus(1, DateTimeUnit.SECOND)
            .toLocalDateTime(tz).dayOfYear

        // The zero fallbacks are never compared, because the first branch returns null whenever
        // either bound is missing.
        val startDate = start?.toLocalDateTime(tz)?.dayOfYear ?: 0
        val endDate = end?.toLocalDateTime(tz)?.dayOfYear ?: 0

        return when {
            start == null || end == null -> null
            // All-day events and days strictly inside the range get the translated label; with
            // start day 10 and end day 13, days 11 and 12 match.
            allDay || checkDate in startDate + 1..<endDate -> {
                val translateRepository = DIUtils.translateRepository
                translateRepository.translate("all_day")
            }

            // On the first day of a multi-day event, only the start is shown and the end becomes
            // the placeholder; the last-day branch mirrors this.
            checkDate == startDate && startDate < endDate -> {
                TargUtils.formatRangeWithPlaceHolder(start?.toLocalDateTime(tz), null, "...")
            }

            checkDate == endDate && startDate < endDate -> {
                TargUtils.formatRangeWithPlaceHolder(null, end?.toLocalDateTime(tz), "...")
            }

            else -> {
                // Reached for single-day events and for days outside the range, which still show
                // the event's own times.
                formatTimeRange()
            }
        }
    }

    private fun readableText(): String = when {
        TargUtils.theSameDay(start, end) && allDay -> {
            val translateRepository = DIUtils.translateRepository
            translateRepository.translate("all_day")
        }

        TargUtils.theSameDay(start, end) -> {
            TargUtils.formatTimeRange(start, end)
        }

        else -> {
            formatFullDateRange()
        }
    }

    fun readableTextForDates(): String {
        val shiftStartDate = TargUtils.toLocalDateTimeOrNow(shiftStart).date
        val shiftEndDate = TargUtils.toLocalDateTimeOrNow(shiftEnd).date

        // The shift dates, not the event bounds, choose the format here.
        return if (TargUtils.isDatesMatching(shiftStartDate, shiftEndDate)) {
            readableText()
        } else {
            formatFullDateRange()
        }
    }

    fun formatTimeRange(): String {
        return TargUtils.formatTimeRange(start, end)
    }

    fun formatFullDateRange(): String {
        // A missing bound appears as the text null, because a null let result is rendered that way
        // in the template.
        return "${start?.let { TargUtils.toFullDateStringWithoutDayOfWeek(it) }} - ${end?.let { TargUtils.toFullDateStringWithoutDayOfWeek(it) }}"
    }
}
