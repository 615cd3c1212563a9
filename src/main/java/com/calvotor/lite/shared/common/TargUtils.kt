/*
 * Formats dates, times, durations, names and some domain records into display strings, and
 * compares nullable instants, all from one Koin-backed singleton object. Many formatters first
 * turn an Instant into a LocalDateTime in the system default time zone. They then build text from
 * its fields, padding numbers with Int.format or Int.toString(Int) and fetching localized words
 * from the injected translation repository under keys built from enum names. The three services
 * are injected lazily, so Koin must be started before any member that reads them is called. The
 * extension functions are mirrored at the end by plain functions under distinct JVM names.
 */
package com.calvotor.lite.shared.common

import com.calvotor.lite.shared.model.EmployeeMarkItem
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.TimeRepresentation
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.EmployeeMark
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.INumberFormatService
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItem

import java.time.DayOfWeek
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import kotlinx.datetime.until

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TargUtils: KoinComponent  {

    /**
     * Resolved lazily from Koin on first access, as are the two fields below, so each one resolves
     * only when a member first reads it.
     */
    private val formatService: INumberFormatService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val dateService: DateService by inject()

    /**
     * Null maps to 0, the same value as the epoch itself, so callers cannot tell the two apart.
     */
    fun getTime(date: Instant?): Long {
        return date?.toEpochMilliseconds() ?: 0
    }

    /**
     * Puts exactly one slash between the base and the path when the base has at most one trailing
     * slash: "base/" and "base" both give "base/api/v1/".
     */
    fun getUrlFromBase(baseUrl: String): String {
        return baseUrl + if (baseUrl.endsWith("/")) "api/v1/" else "/api/v1/"
    }

    /**
     * The hour is unpadded and the minute padded, so 9:05 gives "9:05"; null gives "".
     */
    fun formatHoursMinutes(dateTime: LocalDateTime?): String {
        val time = dateTime?.time ?: return ""

        return "${time.hour}:${time.minute.format()}"
    }

    /**
     * No time zone is applied; the fields are used as given. Day and month are unpadded while hour
     * and minute are padded, so 3 February at 8:05 gives "3:2 08:05".
     */
    fun applyTimezoneAndFormatDateAndMinutes(dateTime: LocalDateTime): String {
        val time = dateTime.time
        val date = dateTime.date

        return "${date.dayOfMonth}:${date.month.number} ${time.hour.format()}:${time.minute.format()}"
    }

    fun getYearMonthFormatted(dateTime: LocalDateTime): String {
        return with(dateTime.date) { "$year-${monthNumber.format()}" }
    }

    /**
     * If either end is null the result is "" rather than half a range.
     */
    fun formatHoursMinutesDuration(start: LocalDateTime?, end: LocalDateTime?): String {
        if (start == null || end == null) {
            return ""
        }

        return "${formatTime(start)} - ${formatTime(end)}"
    }

    /**
     * date?.date is null only when date itself is null; the output is dd.MM.yyyy with padded day
     * and month.
     */
    fun formatDay(date: LocalDateTime?): String {
        return if (date?.date == null) "" else "${date.dayOfMonth.format()}.${date.monthNumber.format()}.${date.year}"
    }

    /**
     * Produces HH:mm through the Int.toString(Int) extension below, which pads to two characters.
     */
    fun formatTime(date: LocalDateTime?): String {
        return if (date?.date == null) "" else "${date.time.hour.toString(2)}:${date.time.minute.toString(2)}"
    }

    fun formatTime(date: Instant?): String {
        return formatTime(date?.toLocalDateTime(TimeZone.currentSystemDefault()))
    }

    /**
     * Left-pads with '0' until the text is at least minSymbolsNumber long. Longer text is
     * unchanged, e.g. 7 with 2 gives "07" and 123 gives "123". A minus sign counts toward the
     * length, so -5 with 2 stays "-5".
     */
    fun Int.toString(minSymbolsNumber: Int): String {
        var valueString = this.toString()
        while (valueString.length < minSymbolsNumber) valueString = "0$valueString"
        return valueString
    }

    fun formatDay(date: LocalDate?): String {
        return if (date == null) "" else "${date.dayOfMonth.format()}.${date.monthNumber.format()}.${date.year}"
    }

    fun formatDay(date: Instant?): String {
        return if (date == null) "" else {
            val localDateTime = date.toLocalDateTime(TimeZone.currentSystemDefault())
            "${localDateTime.dayOfMonth.format()}.${localDateTime.monthNumber.format()}.${localDateTime.year}"
        }
    }

    /**
     * Unlike formatDuration, a missing side gives "0:00" instead of "". The hour here has one
     * digit, while formatDuration pads it.
     */
    fun formatDurationIfEmpty(start: Instant?, end: Instant?): String {
        return if (start == null || end == null) "0:00" else formatDuration(start, end)
    }

    fun formatDuration(
        start: Instant?,
        end: Instant?
    ): String {
        // Whole hours first, then the minutes left over; an end 2 h 5 min 40 s after start gives
        // "02:05", with the seconds dropped.
        return if (start == null || end == null) "" else {
            val diff = end - start
            "${diff.inWholeHours.toInt().format()}:${(diff.inWholeMinutes - 60 * diff.inWholeHours).toInt().format()}"
        }
    }

    /**
     * Uses the repository passed in, not the injected field of the same name.
     */
    fun formatDurationWithHoursMark(
        translateRepository: ITranslateRepository,
        start: Instant?,
        end: Instant?
    ): String {
        if (start == null || end == null) {
            return ""
        }

        // The dot separates hours from leftover minutes rather than starting a decimal fraction:
        // 125 minutes gives "2.05" followed by the translated hours mark.
        val minutes = start.until(end, DateTimeUnit.MINUTE)
        val hours = (minutes / 60)
        return "$hours." +
            "${(minutes - (hours * 60)).toInt().format()}${translateRepository.translate("hours_mark")}"
    }


    /**
     * The translated short weekday keeps its own casing, except that capitalizeFirstSymbol
     * upper-cases its first character.
     */
    fun formatDateWithDayOfWeek(dateTime: LocalDateTime): String {
        val date = dateTime.date

        return capitalizeFirstSymbol(
            "${translateRepository.translate(date.dayOfWeek.name + "_short")}, ${date.dayOfMonth.format()}.${
                date.month.number.format()
            }.${date.year}"
        )
    }


    fun formatDateWithDayOfWeek(date: LocalDate): String {
        var dayOfWeek = translateRepository.translate(date.dayOfWeek.name + "_short")

        // Lowercases with the root locale and then upper-cases only the first character, so only
        // the first letter of the translation ends up capital. The emptiness check guards the
        // index access when the translation is empty.
        dayOfWeek = dayOfWeek.lowercase(Locale.ROOT)
        if (dayOfWeek.isNotEmpty()) {
            dayOfWeek = (dayOfWeek[0].toString().uppercase() + dayOfWeek.substring(1))
        }

        return capitalizeFirstSymbol(
            "$dayOfWeek, ${date.dayOfMonth.format()}.${
                date.month.number.format()
            }.${date.year}"
        )
    }

    fun format(date: LocalDateTime): String {
        return format(date.date)
    }

    /**
     * The month is translated from its enum name, cut to its first three characters and
     * lowercased. The day is unpadded, giving "<weekday>, 5 <mon> 2024".
     */
    fun format(date: LocalDate): String {
        val dayOfWeek = translateRepository.translate(date.dayOfWeek.name + "_short")
        val month = translateRepository.translate(date.month.name).take(3).lowercase()
        return capitalizeFirstSymbol(
            "${dayOfWeek}, ${date.dayOfMonth} $month ${date.year}"
        )
    }

    /**
     * Works like formatDateWithDayOfWeek(LocalDateTime), but appends the padded hour and minute
     * after a comma.
     */
    fun formatDateTimeWithWeek(date: LocalDateTime): String {
        return capitalizeFirstSymbol(
            "${translateRepository.translate(date.dayOfWeek.name + "_short")}, ${date.dayOfMonth.format()}.${
                date.monthNumber.format()
            }.${date.year}, ${date.hour.format()}:${date.minute.format()}"
        )
    }

    /**
     * Uses the "_with_date" month key, lowercased, with an unpadded day, e.g. "5 " followed by the
     * lowercased translation of "MARCH_with_date".
     */
    fun formatDayWithMonth(date: LocalDateTime) :String {
        return "${date.dayOfMonth} ${translateRepository.translate(date.month.name + "_with_date").lowercase()}"
    }

    fun Instant.formatWithDayOfWeekAndMonth(): String =
        this.toLocalDateTime(TimeZone.currentSystemDefault()).formatWithDayOfWeekAndMonth()

    fun LocalDateTime.formatWithDayOfWeekAndMonth(): String = this.date.formatWithDayOfWeekAndMonth()

    /**
     * Interpolating the DayOfWeek enum yields its name, so the key matches the "_short" keys used
     * elsewhere. Unlike formatDateWithDayOfWeek, the result is not capitalized and the day is not
     * padded.
     */
    fun LocalDate.formatWithDayOfWeekAndMonth(): String {
        val dayOfWeek = translateRepository.translate("${this.dayOfWeek}_short")
        val month = translateRepository.translate(this.month.name + "_with_date").lowercase()
        val day = this.dayOfMonth.toString()

        return "$dayOfWeek, $day $month ${this.year}"
    }

    /**
     * Joins two dd.MM.yyyy days with an en dash; the Instant overload below uses a hyphen.
     */
    fun formatRange(range: InstantRangeRequest, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
        return "${formatDay(range.start.toLocalDateTime(timeZone))} – ${formatDay(range.end.toLocalDateTime(timeZone))}"
    }

    /**
     * A null side prints as "", leaving e.g. "05.03.2024 - ".
     */
    fun formatRange(start: Instant?, end: Instant?): String {
        return "${formatDay(start?.toLocalDateTime(TimeZone.currentSystemDefault()))} - ${formatDay(end?.toLocalDateTime(TimeZone.currentSystemDefault()))}"
    }

    fun formatTimeRange(start: Instant?, end: Instant?): String {
        return "${formatTime(start?.toLocalDateTime(TimeZone.currentSystemDefault()))} - ${formatTime(end?.toLocalDateTime(TimeZone.currentSystemDefault()))}"
    }

    /**
     * Hours are unpadded here through formatHourMinute, so 9:05 to 17:30 gives "9:05 - 17:30".
     */
    fun formatHoursMinutesRange(start: Instant?, end: Instant?): String {
        return "${formatHourMinute(start?.toLocalDateTime(TimeZone.currentSystemDefault()))} - ${formatHourMinute(end?.toLocalDateTime(TimeZone.currentSystemDefault()))}"
    }

    /**
     * Inclusive at both ends. isAfter treats a null start as epoch 0, so a null start admits every
     * instant after the epoch. A null end makes both isBefore and isEqual false, so the result is
     * then false.
     */
    fun Instant?.betweenIncludingStartEnd(start: Instant?, end: Instant?): Boolean {
        if (this == null) return false
        return (this.isAfter(start) || this.isEqual(start)) && (this.isBefore(end) || this.isEqual(end))
    }

    fun Instant?.isBeforeNow(): Boolean = this.isBefore(Clock.System.now())

    /**
     * Compares epoch milliseconds, so differences below a millisecond are ignored. A null receiver
     * is never before anything, while a null argument is treated as epoch 0.
     */
    fun Instant?.isBefore(instant: Instant?): Boolean {
        if (this == null) return false
        return this.toEpochMilliseconds() < (instant?.toEpochMilliseconds() ?: 0)
    }

    /**
     * True only when both sides are non-null and fall on the same epoch millisecond.
     */
    fun Instant?.isEqual(instant: Instant?): Boolean {
        if (this == null) return false
        return instant != null && this.toEpochMilliseconds() == instant.toEpochMilliseconds()
    }

    /**
     * Mirrors isBefore: a null receiver gives false and a null argument counts as epoch 0, so any
     * instant after the epoch is after null.
     */
    fun Instant?.isAfter(instant: Instant?): Boolean {
        if (this == null) return false
        return this.toEpochMilliseconds() > (instant?.toEpochMilliseconds() ?: 0)
    }

    fun Instant?.isAfterNow(): Boolean = this.isAfter(Clock.System.now())

    /**
     * Strict at both ends and false if any of the three is null; an instant equal to start is not
     * between.
     */
    fun Instant?.between(start: Instant?, end: Instant?): Boolean {
        return start != null && end != null
                && this != null && (this.toEpochMilliseconds() > start.toEpochMilliseconds()
                                    && this.toEpochMilliseconds() < end.toEpochMilliseconds())
    }

    /**
     * Takes the start of the next calendar day and steps back one millisecond. A day whose length
     * differs from 24 hours because of a time-zone shift therefore still ends at its own last
     * millisecond, 23:59:59.999.
     */
    fun LocalDate.atEndOfDayIn(timeZone: TimeZone): Instant =
        this.plus(DatePeriod(days = 1)).atStartOfDayIn(timeZone).minus(1.milliseconds)

    /**
     * Only converts the instant; it does not move it to midnight.
     */
    fun Instant.toStartLocalDate(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime
        = this.toLocalDateTime(timeZone)

    /**
     * Adds a fixed 24 hours of elapsed time minus 1 ms and then converts. For an instant at local
     * midnight on an ordinary day, the result is 23:59:59.999 of that day.
     */
    fun Instant.toEndLocalDate(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime
        = this.plus(24, DateTimeUnit.HOUR).minus(1, DateTimeUnit.MILLISECOND).toLocalDateTime(timeZone)

    /**
     * Pads both fields. The text always starts with a digit, so capitalizeFirstSymbol changes
     * nothing and always gets a non-empty string.
     */
    private fun toHourMinute(date: LocalDateTime?) : String {
        return if (date == null) "" else capitalizeFirstSymbol("${date.time.hour.format()}:${date.time.minute.format()}")
    }

    /**
     * A missing end shows as the placeholder, so a start of 9:00 with a null end gives "9:00 -
     * ...".
     */
    fun formatRangeWithPlaceHolder(start: LocalDateTime?, end: LocalDateTime?, placeHolder: String = "...") : String {
        val startString = if (start == null) placeHolder else formatHoursMinutes(start)
        val endString = if (end == null) placeHolder else formatHoursMinutes(end)

        return "$startString - $endString"
    }

    fun formatRangeWithPlaceHolder(start: Instant?, end: Instant?, placeHolder: String = "...") : String {
        return formatRangeWithPlaceHolder(
            start?.toLocalDateTime(TimeZone.currentSystemDefault()),
            end?.toLocalDateTime(TimeZone.currentSystemDefault()),
            placeHolder
        )
    }

    /**
     * The start carries the full date and time while the end carries only the time, e.g.
     * "05.03.2024, 09:00 - 17:30". A null side prints as "".
     */
    fun formatOneDayRange(start: Instant?, end: Instant?): String {
        return "${start?.toFullDateStringWithoutDayOfWeek() ?: ""} - ${end.toHoursMinutes() ?: ""}"
    }

    private fun formatHourMinute(date: LocalDateTime?) : String {
        return if (date == null) "" else "${date.time.hour}:${date.time.minute.format()}"
    }

    /**
     * Zero is the only special case. For example, 3,900,000 ms is 65 minutes and gives "01:05".
     * Seconds are dropped, and more than 99 hours just widens the hour field.
     */
    fun formatDurationInHoursMinutes(time: Long, emptyIfZero: Boolean = true): String {
        if (time == 0L) return if (emptyIfZero) "" else "00:00"

        val duration = time.milliseconds
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes - 60 * hours)

        return "${hours.toInt().toString(2)}:${minutes.toInt().toString(2)}"
    }

    /**
     * Takes a count of minutes, not milliseconds, and writes it as decimal hours followed by the
     * translated "h" mark.
     */
    fun formatMinutesInHoursMinutes(time: Long): String {
        val hoursMark = translateRepository.translate("h")
        if (time == 0L) return "0.0 $hoursMark"

        val duration = time.minutes
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes - 60 * hours)
        // Remaining minutes as hundredths of an hour, trailing zeros dropped
        val shortMinutes = ((minutes.toFloat()/60.0) * 100).roundToInt()
        // Worked through: 90 minutes leaves 30, and 30/60*100 = 50, which is stripped to "5" for
        // "1.5". 3 minutes gives 5, padded to "05" and kept as ".05". Exactly 2 hours gives 0, so
        // no fraction is added and the text is "2" plus the mark.
        var shortMinutesString = if (shortMinutes == 0) "" else shortMinutes.toString(2)
        if (shortMinutesString.isNotEmpty()) {
            // Scans from the end for the last non-zero digit and cuts after it. shortMinutes is
            // non-zero here, so such a digit always exists.
            for (i in shortMinutesString.lastIndex downTo  0) {
                if (shortMinutesString[i] != '0') {
                    shortMinutesString = shortMinutesString.substring(0, i + 1)
                    break
                }
            }
            shortMinutesString = ".$shortMinutesString"
        }

        return "$hours$shortMinutesString $hoursMark"
    }

    /**
     * Writes only the date part as yyyy-MM-dd and drops the time.
     */
    fun formatServerLocalDate(localDateTime: LocalDateTime): String {
        return formatServerLocalDate(localDateTime.date)
    }

    fun formatServerLocalDate(date: LocalDate): String {
        return "${date.year}-${date.month.number.format()}-${date.dayOfMonth.format()}"
    }

    /**
     * Writes yyyy-MM-dd HH:mm:ss, with every field except the year padded to two digits.
     */
    fun formatDateTime(date: LocalDateTime): String {
        return "${date.year}-${date.month.number.format()}-${date.dayOfMonth.format()} " +
                "${date.hour.format()}:${date.minute.format()}:${date.second.format()}"
    }

    /**
     * Pads only 0..9; negative values and values of 10 or more come back unchanged, so 5 gives
     * "05" and -5 gives "-5".
     */
    fun Int.format() : String {
        return if (this in 0..9) "0$this" else this.toString()
    }

    /**
     * Needs a non-empty string, because substring(0, 1) reads its first character; only that
     * character is upper-cased.
     */
    private fun capitalizeFirstSymbol(str: String) : String {
        return "${str.substring(0, 1).uppercase()}${str.substring(1)}"
    }

    /**
     * Uses the full weekday enum name as the key, without "_short".
     */
    fun getDayOfWeekCapitalized(localDateTime: LocalDateTime) : String {
        return capitalizeFirstSymbol(translateRepository.translate(localDateTime.date.dayOfWeek.name))
    }

    /**
     * The month comes from the enum constant name, not from a translation, so it is already upper
     * case, e.g. "MARCH 2024".
     */
    fun getMonthAndYearCapitalized(localDateTime: LocalDateTime) : String {
        return capitalizeFirstSymbol("${localDateTime.date.month.name} ${localDateTime.date.year}")
    }

    fun getMonthCapitalized(localDateTime: LocalDateTime) : String {
        return capitalizeFirstSymbol(localDateTime.date.month.name)
    }

    /**
     * The weekday here is the untranslated enum name and the hour is unpadded, e.g. "TUESDAY,
     * 05.03.2024, 9:05". The Instant overload below translates the short weekday and pads the
     * hour.
     */
    fun LocalDateTime.toFullDateString(): String =
        capitalizeFirstSymbol(
            "${this.date.dayOfWeek.name}, ${this.date.dayOfMonth.format()}." +
                    "${this.date.month.number.format()}." +
                    "${this.date.year}, ${this.time.hour}:${this.time.minute.format()}"
        )

    fun Instant.toFullDateString(): String {
        val localDateTime = this.toLocalDateTime(TimeZone.currentSystemDefault())
        val date = localDateTime.date
        val dayOfWeek = translateRepository.translate(date.dayOfWeek.name + "_short")
        val time = localDateTime.time

        return capitalizeFirstSymbol(
            "$dayOfWeek, ${date.dayOfMonth.format()}.${date.month.number.format()}.${date.year}, ${
                time.hour.format()
            }:${time.minute.format()}"
        )
    }

    /**
     * Gives a fully padded "dd.MM.yyyy, HH:mm" in the system default zone; formatOneDayRange and
     * formatRangeWithDateAndTime rely on it.
     */
    fun Instant.toFullDateStringWithoutDayOfWeek(): String {
        val localDateTime = this.toLocalDateTime(TimeZone.currentSystemDefault())
        val date = localDateTime.date
        val time = localDateTime.time
        return "${date.dayOfMonth.format()}.${date.monthNumber.format()}.${date.year}, ${time.hour.format()}:${time.minute.format()}"
    }

    /**
     * Null sides are interpolated directly, so a missing end prints as the text "null".
     */
    fun formatRangeWithDateAndTime(start: Instant?, end: Instant?): String {
        return "${start?.toFullDateStringWithoutDayOfWeek()} - ${end?.toFullDateStringWithoutDayOfWeek()}"
    }

    fun theSameDay(date1: Instant?, date2: Instant?): Boolean {
        return theSameDay(
            date1?.toLocalDateTime(TimeZone.currentSystemDefault()),
            date2?.toLocalDateTime(TimeZone.currentSystemDefault())
        )
    }

    /**
     * Compares year and day of year. Two nulls are equal and give true; one null against a date
     * gives false.
     */
    fun theSameDay(startDateTime: LocalDateTime?, endDateTime: LocalDateTime?): Boolean {
        return startDateTime?.year == endDateTime?.year && startDateTime?.dayOfYear == endDateTime?.dayOfYear
    }

    /**
     * Divides milliseconds by one hour and keeps the first four characters of the double's text,
     * truncating rather than rounding. So 5,400,000 gives "1.5" and 7,000,000 (1.944...) gives
     * "1.94".
     */
    fun Long.toFractionTime(): String {
        return (this/3600000.0).toString().take(4)
    }

    /**
     * No field is padded, so 5 March 2024 at 9:05 gives "5.3.2024, 9:5".
     */
    fun LocalDateTime.toFullDateStringWithoutWeekDay(): String =
        capitalizeFirstSymbol("${this.date.dayOfMonth}.${this.date.month.number}.${this.date.year}, ${this.time.hour}:${this.time.minute}")

    /**
     * Pads every field except the year: "05.03.2024, 09:05:07".
     */
    fun LocalDateTime.toFullDateStringWithSeconds(): String {
        val date = this.date
        val time = this.time

        return capitalizeFirstSymbol(
            "${date.dayOfMonth.format()}." +
                    "${date.month.number.format()}." +
                    "${date.year}, ${time.hour.format()}:${time.minute.format()}:${time.second.format()}"
        )
    }

    fun Instant?.toFullDateStringWithSeconds(): String {
        return if (this == null) "" else {
            this.toLocalDateTime(TimeZone.currentSystemDefault()).toFullDateStringWithSeconds()
        }
    }

    /**
     * Uses the untranslated weekday enum name with an unpadded day and month, e.g. "TUESDAY,
     * 5.3.2024".
     */
    fun LocalDateTime.toFullDateStringWithoutTime(): String =
        capitalizeFirstSymbol("${this.date.dayOfWeek.name}, ${this.date.dayOfMonth}.${this.date.month.number}.${this.date.year}")

    /**
     * Uses the full weekday key, not "_short", and pads day and month.
     */
    fun Instant.toFullDateStringWithoutTime(): String {
        val localDateTime = this.toLocalDateTime(TimeZone.currentSystemDefault())
        val date = localDateTime.date
        val dayOfWeek = translateRepository.translate(date.dayOfWeek.name)

        return capitalizeFirstSymbol(
            "$dayOfWeek, ${date.dayOfMonth.format()}.${date.month.number.format()}.${date.year}"
        )
    }

    /**
     * Parses an ISO time such as "08:30" or "08:30:15" and counts minutes since midnight, ignoring
     * seconds, so "08:30" gives 510. Null or unparseable text also gives 0, so a result of 0 does
     * not show whether parsing worked.
     */
    fun String?.timeToMinutes(): Long {
        if (this == null) return 0L
        return try {
            val localTime = LocalTime.parse(this)
            (localTime.minute + localTime.hour*60).toLong()
        } catch (ex: Exception) {
            0L
        }
    }

    /**
     * A parsed time comes back unpadded, so "08:05:00" becomes "8:5:0". Text that fails to parse
     * is returned unchanged, and null stays null.
     */
    fun String?.reformatTime(): String? {
        if (this == null) return null
        return try {
            val localTime = LocalTime.parse(this)
            "${localTime.hour}:${localTime.minute}:${localTime.second}"
        } catch (ex: Exception) {
            this
        }
    }

    /**
     * Returns the first instant of the current local date in the system default zone.
     */
    fun startOfToday(): Instant {
        val now = Clock.System.now()
        val nowLocal = now.toLocalDateTime(TimeZone.currentSystemDefault()).date
        val startOfDay = nowLocal.atStartOfDayIn(TimeZone.currentSystemDefault())
        return startOfDay
    }

    /**
     * Null gives null, so callers can pick their own fallback with ?:; otherwise the result is
     * padded HH:mm.
     */
    fun Instant?.toHoursMinutes(): String? {
        return this?.let {
            toHourMinute(it.toLocalDateTime(TimeZone.currentSystemDefault()))
        }
    }

    /**
     * Takes epoch milliseconds. Months print as enum names and the year is left out, e.g. "5 MARCH
     * - 12 MARCH".
     */
    fun formatDashboardDates(start: Long, end: Long): String {
        val date1 = Instant.fromEpochMilliseconds(start).toLocalDateTime(TimeZone.currentSystemDefault()).date
        val date2 = Instant.fromEpochMilliseconds(end).toLocalDateTime(TimeZone.currentSystemDefault()).date
        return "${date1.dayOfMonth} ${date1.month} - ${date2.dayOfMonth} ${date2.month}"
    }

    /**
     * Gives the local date-time that many seconds from now in the system default zone; a negative
     * count reaches into the past.
     */
    fun fromSeconds(seconds: Long) = Clock.System.now()
        .plus(
            seconds,
            DateTimeUnit.SECOND
        ).toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * True when year and day of year match, i.e. the same calendar date; the time of day is
     * ignored.
     */
    fun LocalDateTime.isDatesMatching(date: LocalDateTime) : Boolean {
        return this.year == date.year && this.dayOfYear == date.dayOfYear
    }

    fun LocalDate.isDatesMatching(date: LocalDate) : Boolean {
        return this.year == date.year && this.dayOfYear == date.dayOfYear
    }

    /**
     * Writes whole hours and leftover minutes with translated marks, leaving out the minutes when
     * they are zero. 5,400,000 ms gives 1 hour 30 minutes, and 7,200,000 gives just 2 hours.
     */
    fun toHourMinute(millis: Long): String {
        val duration = millis.milliseconds
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes - 60 * hours)
        return if (minutes == 0L) {
            "$hours ${translateRepository.translate("hours_mark")}"
        } else {
            "$hours ${translateRepository.translate("hours_mark")} $minutes ${translateRepository.translate("minutes_mark")}"
        }
    }

    /**
     * DayOfWeek.values() runs MONDAY to SUNDAY, so the index is 0 for Monday and 6 for Sunday. On
     * a Wednesday it is 2, which gives now minus 2 days for Monday and now plus 4 days for Sunday.
     */
    fun getWeekRangeFormatted(): String {
        val dayOfWeekIndex = DayOfWeek.values().indexOf(Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek)

        // Days are calendar days in the system default zone. Each of the three clock reads is
        // separate, and only the date part reaches formatDayWithMonth.
        val mondayOfWeek = Clock.System.now()
            .minus(dayOfWeekIndex, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toLocalDateTime(TimeZone.currentSystemDefault())

        val sundayOfWeek = Clock.System.now()
            .plus(6 - dayOfWeekIndex, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toLocalDateTime(TimeZone.currentSystemDefault())

        return "${formatDayWithMonth(mondayOfWeek)} - ${formatDayWithMonth(sundayOfWeek)}"
    }

    /**
     * An ApiException with response code 403 gives ACCESS_DENIED, and a
     * java.util.concurrent.CancellationException gives NONE. Every other throwable gives
     * CONNECTION_FAILED, including null and an ApiException with any other code.
     */
    fun Throwable?.toNetworkIssue(): NetworkIssue {
        return if (this is ApiException && this.responseCode == 403) {
            NetworkIssue.ACCESS_DENIED
        } else {
            if (this !is CancellationException) {
                NetworkIssue.CONNECTION_FAILED
            } else {
                NetworkIssue.NONE
            }
        }
    }

    /**
     * Picks a label by the message's age, testing in order. A calendar year other than today's
     * gives dd.MM.yyyy. An instant at or after today's midnight gives the time. One strictly
     * between midnight six days ago and today's midnight gives the short weekday. Anything else
     * gives the day with month.
     */
    fun formatMessageDateTime(instant: Instant) : String {
        val messageDate = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        val currentDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val startOfTheDay = currentDate.atStartOfDayIn(TimeZone.currentSystemDefault())
        // Six days back plus today spans a seven-day window.
        val startOfTheWeek = currentDate
            .minus(DatePeriod(days = 6))
            .atStartOfDayIn(TimeZone.currentSystemDefault())

        // The year test comes first, so on 2 January a message from 30 December shows a full date,
        // not a weekday. An instant exactly at startOfTheWeek fails the strict between check and
        // falls through to formatDayWithMonth.
        return when {
            messageDate.year != currentDate.year -> formatDay(messageDate)
            instant.isAfter(startOfTheDay) || instant.isEqual(startOfTheDay) -> {
                formatHoursMinutes(messageDate)
            }
            instant.between(startOfTheWeek, startOfTheDay) -> {
                translateRepository.translate(messageDate.dayOfWeek.name + "_short")
            }
            else -> {
                formatDayWithMonth(messageDate)
            }
        }
    }

    /**
     * With HOURS_AND_MINUTES, one millisecond is added first, so an input of 0 reaches
     * formatDurationInHoursMinutes as 1. That gives "00:00" instead of the "" it returns for 0.
     */
    fun formatMillisDurationTime(millis: Long, timeRepresentation: TimeRepresentation = TimeRepresentation.HOURS_AND_MINUTES): String {
        return when (timeRepresentation) {
            TimeRepresentation.HOURS_AND_MINUTES -> {
                formatDurationInHoursMinutes(1L + millis)
            }
            TimeRepresentation.HOURS_AND_MINUTES_STRING -> {
                val duration = millis.milliseconds
                // Takes the seconds left after whole minutes, and 30 or more rounds up one minute.
                // For 150,000 ms, that is 150 s, or 2 whole minutes with 30 left over, so
                // totalMinutes is 3 and the text reads 0 hours 3 minutes.
                val secondsReminder = duration.inWholeSeconds - (60 * duration.inWholeMinutes)
                val totalMinutes = duration.inWholeMinutes + if (secondsReminder < 30) 0 else 1
                val hours = totalMinutes / 60
                val minutes = (totalMinutes - 60 * hours)

                "$hours ${translateRepository.translate("hours_mark")} ${
                    minutes
                } ${translateRepository.translate("minutes_mark")}"
            }
            else -> ""
        }
    }

    /**
     * Null, zero and negative values all give "". Otherwise the result is "~", the number
     * formatted by the injected service, a space and the currency.
     */
    fun formatSalary(value: Double?, currency: String): String {
        if (value == null || value <= 0.0) return ""

        return "~${formatService.format(value)} $currency"
    }

    /**
     * Without a description, comment falls back to the translated "no_comment" text. hasComment is
     * true only when there is a mark and a non-blank description. The displayed date is taken in
     * UTC and formatted by format(LocalDateTime), whereas selected compares dates in the system
     * default zone.
     */
    fun EmployeeMark.toEmployeeMarkItem(): EmployeeMarkItem {
        return EmployeeMarkItem(
            markString = this.mark.toString(),
            hasMark = this.hasMark,
            comment = this.description ?: translateRepository.translate("no_comment"),
            hasComment = this.hasMark && !this.description.isNullOrBlank(),
            date = this.dateTime?.toLocalDateTime(TimeZone.UTC)?.let { format(it) } ?: "",
            starColor = when(this.mark) {
                // Marks 1 to 5 each get their own color; any other value uses the color for 1.
                1L -> "#FF5656"
                2L -> "#F7A81F"
                3L -> "#F8D100"
                4L -> "#8AA000"
                5L -> "#27CF8C"
                else -> "#FF5656"
            },
            selected = this.dateTime?.let {
                // True when the mark's date in the system default zone is the same calendar date
                // as dateService.selectedDate; a null dateTime gives false.
                dateService.selectedDate.isDatesMatching(it.toLocalDateTime(TimeZone.currentSystemDefault()))
            } ?: false
        )
    }

    /**
     * Name and confirmation text are translated through the injected repository. The caller
     * supplies the date string, the confirmed duration stored as shiftTime, and the click handler.
     */
    fun Confirmation.toConfirmationListItem(
        itemOnClick: (ConfirmationListItem) -> Unit,
        date: String,
        confirmedDuration: String
    ): ConfirmationListItem {
        return ConfirmationListItem(
            description = this.getConfirmationName(translateRepository),
            time = this.getTime(),
            status = this.confirmationStatus,
            onItemClicked = itemOnClick,
            isPartiallyConfirmed = this.isPartiallyConfirmed(),
            shiftTime = confirmedDuration,
            confirmedString = this.getConfirmationString(translateRepository),
            date = date
        )
    }

    /**
     * Adds millisToAdd to the span from start to end, or to zero when either is null. Under a
     * minute it shows only seconds, under an hour minutes and seconds, and otherwise all three;
     * 3,725,000 ms gives 1 hour 2 minutes 5 seconds. Marks come from DIUtils.translateRepository,
     * not the injected field.
     */
    fun formatDurationInHoursMinutes(start: Instant?, end: Instant?, millisToAdd: Long): String  {
        val duration = (if (start == null || end == null) 0.milliseconds else start.until(end, DateTimeUnit.MILLISECOND).milliseconds) + millisToAdd.milliseconds
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes - 60 * hours)
        val seconds = duration.inWholeSeconds - 60 * duration.inWholeMinutes

        return when {
            hours == 0L && minutes == 0L -> "$seconds ${DIUtils.translateRepository.translate("seconds_mark")}"
            hours == 0L -> return "$minutes ${DIUtils.translateRepository.translate("minutes_mark")} $seconds ${DIUtils.translateRepository.translate("seconds_mark")}"
            else -> return "$hours ${DIUtils.translateRepository.translate("hours_mark")} $minutes ${DIUtils.translateRepository.translate("minutes_mark")} $seconds ${DIUtils.translateRepository.translate("seconds_mark")}"
        }
    }

    /**
     * A null instant stands for now, read at the time of the call.
     */
    fun Instant?.toLocalDateTimeOrNow(): LocalDateTime = (this ?: Clock.System.now())
        .toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Counts minutes since midnight, so 13:45 gives 825; seconds are ignored.
     */
    fun LocalTime.minuteOfDay(): Int = (this.hour * 60 + this.minute)
    fun LocalDateTime.minuteOfDay(): Int = (this.hour * 60 + this.minute)

    /**
     * Strict at both ends, while betweenIncluding below is inclusive.
     */
    fun LocalDateTime.between(start: LocalDateTime, end: LocalDateTime): Boolean {
        return start < this && end > this
    }

    fun LocalDateTime.betweenIncluding(start: LocalDateTime, end: LocalDateTime): Boolean {
        return this >= start && this <= end
    }

    fun LocalDateTime.toMillis(): Long {
        return (this.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds())
    }

    /**
     * True when the local start hour is not below the end hour, so 22:00 to 06:00 gives true and
     * 09:00 to 17:00 gives false. Minutes are ignored, so 09:00 to 09:30 also gives true. A null
     * side counts as hour 0.
     */
    fun isNightTime(start: Instant?, end: Instant?): Boolean {
        return (start?.toLocalDateTime(TimeZone.currentSystemDefault())?.hour ?: 0) >= (end?.toLocalDateTime(TimeZone.currentSystemDefault())?.hour ?: 0)
    }

    /**
     * With all three parts it gives "<last> <F>. <M>." with upper-cased initials. With any part
     * missing, the present parts are joined in last, first, middle order and trimmed only at the
     * ends, so a missing first name leaves a double space. With all three missing the result is
     * null.
     */
    fun formatEmployeeName(firstName: String?, middleName: String?, lastName: String?): String? {
        if (firstName.isNullOrEmpty() && middleName.isNullOrEmpty() && lastName.isNullOrEmpty()) return null

        return if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || middleName.isNullOrEmpty()) {
            "${lastName ?: ""} ${firstName ?: ""} ${middleName ?: ""}".trim()
        } else {
            "$lastName ${firstName.first().toString()
                .uppercase()}. ${middleName.first().toString().uppercase()}."
        }
    }

    /**
     * A name is shown only together with an email. Without an email the result is null even when a
     * name exists; without a name it is the email alone.
     */
    fun formatReviewer(reviewerName: String?, reviewerEmail: String?): String? {
        return if (reviewerName != null && reviewerEmail != null)
            "$reviewerName ($reviewerEmail)"
        else
            reviewerEmail
    }

    /**
     * Joins the translated lunch kinds with ", ", lowercasing every entry after the first. With
     * neither flag the result is "".
     */
    fun getLunchType(strictLunch: Boolean, paidLunch: Boolean): String {
        return mutableListOf<String>().apply {
            if (strictLunch) add(translateRepository.translate("strict_lunch"))
            if (paidLunch) add(translateRepository.translate("paid_lunch"))
        }.fold("") { acc: String, type: String ->
            if (acc.isEmpty())
                type
            else
                "$acc, ${type.lowercase()}"
        }
    }

    /**
     * A null receiver gives an empty list. Filtering and sorting build new lists, but they hold
     * the caller's own employee objects, whose location and skills fields are changed in place.
     */
    fun List<EmployeeToSkillLocationResponse>?.filterAndSort(filterEmptySkills: Boolean = true): List<EmployeeToSkillLocationResponse> {
        return this
            ?.run {
                var filteredEmployees = this
                if (filterEmptySkills) filteredEmployees = filteredEmployees.filter { it.skills.isNotEmpty() }

                // A missing location sorts as "-", which comes before any name starting with a
                // letter or digit.
                filteredEmployees = filteredEmployees.sortedBy { it.location?.name?.lowercase() ?: "-" }
                // Only the first employee without a location gets one, named with
                // DIUtils.translateRepository's "common" text; later such employees keep a null
                // location. This runs after sorting, so the order does not change.
                filteredEmployees.firstOrNull { it.location == null }?.location = Location(
                    name = DIUtils.translateRepository.translate("common")
                )

                filteredEmployees.forEach {
                    // Each kept employee's skills are replaced by a list sorted case-insensitively
                    // by name.
                    it.skills = it.skills.sortedBy { skill -> skill.name.lowercase() }
                }

                filteredEmployees
            } ?: listOf()
    }

    // Callers also reach the extensions above as TargUtils.f(receiver, ...), and formatMillisDurationTime
    // as an extension: these hand on to them.
    @JvmName("toNetworkIssueOf") fun toNetworkIssue(throwable: Throwable?): NetworkIssue = throwable.toNetworkIssue()
    /**
     * Both overloads can share the JVM name isDatesMatchingOf because their parameter types differ
     * in bytecode.
     */
    @JvmName("isDatesMatchingOf") fun isDatesMatching(date1: LocalDateTime, date2: LocalDateTime): Boolean = date1.isDatesMatching(date2)
    @JvmName("isDatesMatchingOf") fun isDatesMatching(date1: LocalDate, date2: LocalDate): Boolean = date1.isDatesMatching(date2)
    @JvmName("isBeforeOf") fun isBefore(date: Instant?, instant: Instant?): Boolean = date.isBefore(instant)
    @JvmName("isAfterOf") fun isAfter(date: Instant?, instant: Instant?): Boolean = date.isAfter(instant)
    @JvmName("isEqualOf") fun isEqual(date: Instant?, instant: Instant?): Boolean = date.isEqual(instant)
    @JvmName("isBeforeNowOf") fun isBeforeNow(date: Instant?): Boolean = date.isBeforeNow()
    @JvmName("isAfterNowOf") fun isAfterNow(date: Instant?): Boolean = date.isAfterNow()
    @JvmName("betweenOf") fun between(date: Instant?, start: Instant?, end: Instant?): Boolean = date.between(start, end)
    @JvmName("betweenIncludingStartEndOf") fun betweenIncludingStartEnd(date: Instant?, start: Instant?, end: Instant?): Boolean =
        date.betweenIncludingStartEnd(start, end)
    @JvmName("atEndOfDayInOf") fun atEndOfDayIn(date: LocalDate, timeZone: TimeZone): Instant = date.atEndOfDayIn(timeZone)
    @JvmName("toStartLocalDateOf") fun toStartLocalDate(date: Instant, timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime =
        date.toStartLocalDate(timeZone)
    @JvmName("toEndLocalDateOf") fun toEndLocalDate(date: Instant, timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime =
        date.toEndLocalDate(timeZone)
    @JvmName("toFullDateStringOf") fun toFullDateString(date: Instant): String = date.toFullDateString()
    @JvmName("toFullDateStringWithoutDayOfWeekOf") fun toFullDateStringWithoutDayOfWeek(date: Instant): String = date.toFullDateStringWithoutDayOfWeek()
    @JvmName("toFullDateStringWithSecondsOf") fun toFullDateStringWithSeconds(date: Instant?): String = date.toFullDateStringWithSeconds()
    @JvmName("toFullDateStringWithoutTimeOf") fun toFullDateStringWithoutTime(date: Instant): String = date.toFullDateStringWithoutTime()
    @JvmName("toFractionTimeOf") fun toFractionTime(millis: Long): String = millis.toFractionTime()
    @JvmName("toLocalDateTimeOrNowOf") fun toLocalDateTimeOrNow(date: Instant?): LocalDateTime = date.toLocalDateTimeOrNow()
    @JvmName("toMillisOf") fun toMillis(dateTime: LocalDateTime): Long = dateTime.toMillis()
    @JvmName("formatWithDayOfWeekAndMonthOf") fun formatWithDayOfWeekAndMonth(date: Instant): String = date.formatWithDayOfWeekAndMonth()
    @JvmName("formatWithDayOfWeekAndMonthOf") fun formatWithDayOfWeekAndMonth(date: LocalDate): String = date.formatWithDayOfWeekAndMonth()
    @JvmName("formatOf") fun format(value: Int): String = value.format()
    /**
     * This is a member extension on Long, reachable only where TargUtils is an implicit receiver,
     * such as inside with(TargUtils).
     */
    @JvmName("formatMillisDurationTimeOf") fun Long.formatMillisDurationTime(timeRepresentation: TimeRepresentation = TimeRepresentation.HOURS_AND_MINUTES): String =
        formatMillisDurationTime(this, timeRepresentation)
    @JvmName("filterAndSortOf") fun filterAndSort(employees: List<EmployeeToSkillLocationResponse>?, filterEmptySkills: Boolean = true): List<EmployeeToSkillLocationResponse> =
        employees.filterAndSort(filterEmptySkills)
}
