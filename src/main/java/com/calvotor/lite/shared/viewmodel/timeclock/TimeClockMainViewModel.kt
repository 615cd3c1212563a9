/*
 * Backs the time clock screens. It works out from role checks which sections the user may see and
 * which screen opens first. It formats the month shown in the calendar and builds the month's
 * calendar cells. Date state lives in the injected date service: selectDate writes it, and the
 * month and millis getters read it. loadMonthIntervals raises the loading flag, fetches intervals
 * for the month range on a background dispatcher, and turns them into one CalendarItem per day.
 * Results, errors and the cleared loading flag all go out through the three state flows.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarResourceType
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeClockMainViewModel :
    ViewModel(), KoinComponent {

    private val securityService: SecurityService by inject()
    private val timeClockService: TimeClockService by inject()
    internal val dateService: DateService by inject()
    private val timeTrackingIntervalsService: TimeTrackingIntervalsService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Each flow wraps its value in CallbackEvent. Loading starts as false and the other two flows
     * start with null.
     */
    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val monthScheduleLoaded =
        MutableStateFlow<CallbackEvent<List<CalendarItem>>>(CallbackEvent(null))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))

    /**
     * These role flags are read once, when the view model is built, so a later role change does
     * not update them.
     */
    val canCheckIn = securityService.checkRole(PermissionAccess.CHECK_IN) &&
            securityService.getEmployeeId() != null
    val canSeePersonal =
        securityService.checkRole(PermissionAccess.PERSONAL_PAGE) &&
                securityService.getEmployeeId() != null
    val canSeeAdminSide = securityService.checkRole(PermissionAccess.TIME_TRACKING_INTERVAL_WRITE)
    /**
     * True only when at least two of the three flags hold. For example, check-in plus admin counts
     * 2 and shows the bar, while check-in alone counts 1 and hides it.
     */
    val topBarIsVisible = listOf(
        canCheckIn,
        canSeePersonal,
        canSeeAdminSide
    ).filter { it }.size > 1

    /**
     * Check-in wins over the personal page. The common intervals screen is the fallback, even when
     * no flag is true.
     */
    val startDestination =
        if (canCheckIn) TimeClockStartDestination.CLOCK
        else if (canSeePersonal) TimeClockStartDestination.MY_INTERVALS
        else TimeClockStartDestination.COMMON_INTERVALS

    fun getReadableMonth(): String {
        // Only the month name is translated here, and it comes from selectedDate.
        return translateRepository.translate(dateService.selectedDate.month.name)
    }

    fun getReadableMonthYear(): String {
        // This reads middleDate rather than selectedDate, and appends the year as a plain number
        // after a space.
        return translateRepository.translate(dateService.middleDate.month.name) +
                " " + dateService.middleDate.year
    }

    /**
     * Converts the selected local date-time to epoch millis in the device's current zone, which
     * reverses what selectDate does.
     */
    fun getSelectedDateMillis() =
        dateService.selectedDate.toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    fun clearData() {
        timeClockService.clearTempData()
    }

    fun selectDate(dateMillis: Long) {
        // The same millis can give a different local date on a device set to another zone.
        dateService.selectedDate =
            Instant.fromEpochMilliseconds(dateMillis)
                .toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun loadMonthIntervals(monthStep: Int = 0) {
        // This is set on the calling thread before the launch. function clears it whether
        // loading succeeds or fails.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // monthStep is passed unchanged to the date service, which decides the start and end
            // of the range to load.
            val request = dateService.calculateMonthDateRangeRequestWithStep(monthStep)
            timeTrackingIntervalsService.loadMonthIntervals(
                dateRangeRequest = request,
                fail = { messageCallback.value = CallbackEvent(it) },
                success = { intervals ->
                    val monthSchedule = mutableListOf<CalendarItem>()
                    var nextDateTime = request.start
                    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    // One calendar cell per day of the requested range
                    while (nextDateTime.toEpochMilliseconds() < request.end.toEpochMilliseconds()) {
                        // A day counts as having data if any loaded interval matches it. The loop
                        // end is exclusive, so a step landing exactly on request.end gets no cell.
                        val hasData = intervals.any { it.checkIfDateHasInterval(nextDateTime) }
                        // Today is matched against the cell's local date-time, taken from the same
                        // system zone used for the label.
                        val isCurrentDate = TargUtils.isDatesMatching(
                            date1 = now,
                            date2 = nextDateTime.toLocalDateTime(TimeZone.currentSystemDefault())
                        )
                        // Only a day that is both today and has data gets WHITE_DOT. Every other
                        // day gets BLUE_DOT, including days with no data, and hasEvent is what
                        // separates those.
                        monthSchedule.add(
                            CalendarItem(
                                day = nextDateTime.toLocalDateTime(TimeZone.currentSystemDefault())
                                    .dayOfMonth.toString(),
                                dateMillis = nextDateTime.toEpochMilliseconds(),
                                hasEvent = hasData,
                                isCurrentDate = isCurrentDate,
                                calendarResourceType =
                                    if (hasData && isCurrentDate) CalendarResourceType.WHITE_DOT
                                    else CalendarResourceType.BLUE_DOT,
                                textColor = dateService.textColorForDate(nextDateTime)
                            )
                        )
                        // This adds one calendar day in the system zone, so each cell keeps the
                        // same local clock time across a daylight-saving change. The day label
                        // and today check above both use that local time.
                        nextDateTime = nextDateTime.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    }
                    monthScheduleLoaded.value = CallbackEvent(monthSchedule)
                },
                function = { loading.value = CallbackEvent(false) }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class cleanup and drops the clock service's temporary data when the
        // view model goes away.
        clearData()
    }
}
