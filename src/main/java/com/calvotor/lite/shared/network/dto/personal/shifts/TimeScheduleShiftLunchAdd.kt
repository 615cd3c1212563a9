/*
 * Holds an editable lunch break as two local date-times, so the date and the time of each end can
 * be replaced separately. Each end can be read back as text or as epoch milliseconds through
 * TargUtils.
 */
package com.calvotor.lite.shared.network.dto.personal.shifts

import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atTime
import kotlinx.datetime.toLocalDateTime

class TimeScheduleShiftLunchAdd(

    var intervalStart: LocalDateTime,
    var intervalEnd: LocalDateTime,
) {

    /**
     * Keeps the current time of day and takes only the calendar date of the given epoch
     * milliseconds, read in the device's default time zone.
     */
    fun setStart(millis: Long) {
        intervalStart = intervalStart.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
    }

    fun setEnd(millis: Long) {
        intervalEnd = intervalEnd.time.atDate(Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date)
    }

    /**
     * Keeps the date and replaces the time, with seconds set to zero; LocalTime throws if hours
     * fall outside 0..23 or minutes outside 0..59.
     */
    fun setStartTime(hours: Int, minutes: Int) {
        intervalStart = intervalStart.date.atTime(LocalTime(hours, minutes))
    }

    fun setEndTime(hours: Int, minutes: Int) {
        intervalEnd = intervalEnd.date.atTime(LocalTime(hours, minutes))
    }

    /**
     * Builds an hour:minute string, formatting each part separately with TargUtils.format.
     */
    fun getReadableStartTime(): String {
        return "${TargUtils.format(intervalStart.hour)}:${TargUtils.format(intervalStart.minute)}"
    }

    fun getReadableEndTime(): String {
        return "${TargUtils.format(intervalEnd.hour)}:${TargUtils.format(intervalEnd.minute)}"
    }

    fun getReadableStartDate(): String {
        return TargUtils.formatDay(intervalStart)
    }

    fun getReadableEndDate(): String {
        return TargUtils.formatDay(intervalEnd)
    }

    fun getReadableStartMillis(): Long {
        return TargUtils.toMillis(intervalStart)
    }

    fun getReadableEndMillis(): Long {
        return TargUtils.toMillis(intervalEnd)
    }
}
