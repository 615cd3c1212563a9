/*
 * Builds calendar date ranges and day items in the system time zone, with the week start depending
 * on the locale. Two mutable fields drive it. `selectedDate` feeds the week and plain month
 * ranges. `middleDate` feeds the month grid, and every `calculateMonthDateRangeRequestWithStep`
 * call shifts it, so nonzero steps accumulate. `plusMonth`, `minusMonth` and `clear` move
 * `selectedDate` and reset `middleDate` to its date. The item builders walk a range one calendar
 * day at a time.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DateService: KoinComponent {
    private val localeService: ILocaleService by inject()
    /**
     * Captured once, when the service is constructed, not on each call.
     */
    var selectedDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    var middleDate = selectedDate.date

    fun calculateDateRangeRequest(): DateRangeRequest {
        // This sets the week start. For "ru" it goes back to Monday; for any other locale it goes
        // back to Sunday. Example: on a Wednesday (iso 3), "ru" subtracts 2 days and others
        // subtract 3; on a Sunday others subtract none.
        var daysNumber = when (localeService.getLocale()) {
            "ru" -> {
                this.selectedDate.dayOfWeek.isoDayNumber - 1
            }
            else -> {
                this.selectedDate.dayOfWeek.isoDayNumber % 7
            }
        }

        val start = this.selectedDate.date.minus(daysNumber, DateTimeUnit.DAY)
        // The end is the exclusive midnight starting the following week, so the range covers
        // exactly 7 days.
        val end = start.plus(7, DateTimeUnit.DAY)

        return DateRangeRequest(start = start.atStartOfDayIn(TimeZone.currentSystemDefault()), end= end.atStartOfDayIn(TimeZone.currentSystemDefault()))
    }

    fun calculateMonthDateRangeRequestWithStep(step: Int = 0): DateRangeRequest {
        // `LocalDate` month addition clamps the day, so a 31st moved into a 30-day month becomes
        // the 30th. Only the month matters below.
        this.middleDate = middleDate.plus(step, DateTimeUnit.MONTH)
        val stepDays = middleDate.dayOfMonth - 1

        // Subtracting `dayOfMonth - 1` lands on the 1st of the month.
        var startCalendar = middleDate.minus(stepDays, DateTimeUnit.DAY)
        val nextMonth = startCalendar.plus(1, DateTimeUnit.MONTH)
        val daysToMinus = when (localeService.getLocale()) {
            "ru" -> {
                startCalendar.dayOfWeek.isoDayNumber - 1
            }
            else -> {
                startCalendar.dayOfWeek.isoDayNumber % 7
            }
        }

        // The grid starts on the week start on or before the 1st.
        startCalendar = startCalendar.minus(daysToMinus, DateTimeUnit.DAY)
        // Five weeks, or six where the month reaches past them.
        val days = if (startCalendar.plus(35, DateTimeUnit.DAY) < nextMonth) 42 else 35

        // Example: a 31-day month whose 1st is a Saturday, in a non-"ru" locale. The grid steps
        // back 6 days, and start+35 is day 30, before next month's 1st, so the grid gets 42 cells.
        // The end is exclusive.
        return DateRangeRequest(
            start = startCalendar.atStartOfDayIn(TimeZone.currentSystemDefault()),
            end = startCalendar.plus(days, DateTimeUnit.DAY).atStartOfDayIn(TimeZone.currentSystemDefault())
        )
    }


    /**
     * Reads `selectedDate`, not `middleDate`. It spans the 1st up to the exclusive 1st of the next
     * month.
     */
    fun calculateMonthDateRangeRequest(): DateRangeRequest {

        val stepDays = this.selectedDate.dayOfMonth - 1

        val start = this.selectedDate.date.minus(stepDays, DateTimeUnit.DAY)
        val end = start.plus(1, DateTimeUnit.MONTH)

        return DateRangeRequest(start = start.atStartOfDayIn(TimeZone.currentSystemDefault()), end= end.atStartOfDayIn(TimeZone.currentSystemDefault()))
    }

    fun plusMonth() {
        // Going through `Instant` keeps the time of day. Resetting `middleDate` discards any grid
        // stepping done so far.
        this.selectedDate = this.selectedDate.toInstant(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.MONTH, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault())
        this.middleDate = this.selectedDate.date
    }

    fun minusMonth() {
        this.selectedDate = this.selectedDate.toInstant(TimeZone.currentSystemDefault()).minus(1, DateTimeUnit.MONTH, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault())
        this.middleDate = this.selectedDate.date
    }

    fun clear() {
        this.selectedDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        this.middleDate = this.selectedDate.date
    }

    fun getDayOfWeekItems(): ArrayList<DayOfWeekItem> {
        val range = this.calculateDateRangeRequest()
        var start = range.start
        val end = range.end
        val listOfItems = arrayListOf<DayOfWeekItem>()
        while (start < end) {
            listOfItems.add(DayOfWeekItem(date = start))
            // Adding a calendar day in the zone, rather than fixed milliseconds, keeps each item
            // at local midnight across offset changes.
            start = start.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        }

        return listOfItems
    }

    /**
     * Today wins over the month check. Other days are colored by whether their month number equals
     * `middleDate`'s.
     */
    fun textColorForDate(date: Instant): String {
        return if (TargUtils.theSameDay(date, Clock.System.now())) {
            "#ffffff"
        } else {
            // Only the month number is compared; the month grid never spans the same month of
            // two years.
            if (this.middleDate.monthNumber == date.toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber) "#001E31" else "#8055748E"
        }
    }

    fun calculateDatesBetweenDateRange(monthStep: Int): ArrayList<CalendarItem> {
        val dates = arrayListOf<CalendarItem>()
        val dateToday = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

        // This call shifts `middleDate` by `monthStep`. It must run before the loop, because
        // `textColorForDate` compares against the updated value.
        val dateRange = this.calculateMonthDateRangeRequestWithStep(monthStep)
        var startDate = dateRange.start
        val endDate = dateRange.end


        // The end is exclusive, so this loop yields 35 or 42 items.
        while (startDate.toEpochMilliseconds() < endDate.toEpochMilliseconds()) {
            dates.add(
                CalendarItem(
                    day = startDate.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString(),
                    dateMillis = startDate.toEpochMilliseconds(),
                    isCurrentDate = TargUtils.isDatesMatching(dateToday, startDate.toLocalDateTime(TimeZone.currentSystemDefault())),
                    textColor = this.textColorForDate(startDate)
                )
            )

            startDate = startDate.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        }

        return dates
    }
}
