/*
 * Builds a month calendar of schedule events and decides which schedule views the user may open.
 * At construction it reads the user's roles from the security service and fixes the personal,
 * administrative and top-bar flags. loadMonthSchedule gets a month range from the shared date
 * service, shifted by a step, and passes it to the administrative service. On success it builds
 * one CalendarItem per day and publishes the list through monthScheduleLoaded; on failure it
 * publishes the message text through messageCallback. onCleared clears the date service.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarResourceType
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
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

class TimeScheduleMainViewModel: ViewModel(), KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()

    /**
     * Holds the selected and middle dates read and written here; internal so other code in the
     * module can use the same instance.
     */
    internal val dateService: DateService by inject()

    /**
     * The three flags below are set once in init and never change afterwards.
     */
    val personalAvailable: Boolean
    val administrativeAvailable: Boolean
    val topBarIsVisible: Boolean
    val loading = MutableStateFlow(CallbackEvent(false))
    val monthScheduleLoaded = MutableStateFlow(CallbackEvent<List<CalendarItem>?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))

    init {
        val personalAvailable = securityService.checkRole(PermissionAccess.SCHEDULE)
        // Requires both the SCHEDULE role and a non-null employee id; a user with the role but no
        // employee id gets false.
        this.personalAvailable = personalAvailable && (securityService.getEmployeeId() != null)
        this.administrativeAvailable = securityService.checkRole(PermissionAccess.TIME_SCHEDULE)
        // The top bar shows only when both the personal and the administrative view are available.
        this.topBarIsVisible = this.personalAvailable && this.administrativeAvailable
    }


    /**
     * Uses the month enum's name as the translation key.
     */
    fun getReadableMonth(): String = translateRepository.translate(dateService.selectedDate.month.name)

    /**
     * Reads middleDate rather than selectedDate, and appends a space and the year to the
     * translated month name.
     */
    fun getReadableMonthYear(): String =
        translateRepository.translate(dateService.middleDate.month.name) + " " + dateService.middleDate.year

    /**
     * Converts through the system time zone, the same zone selectDate uses, so the two calls
     * round-trip a local date-time.
     */
    fun getSelectedDateMillis(): Long = dateService.selectedDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    fun selectDate(dateMillis: Long) {
        this.dateService.selectedDate = Instant.fromEpochMilliseconds(dateMillis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun loadMonthSchedule(isPersonal: Boolean, monthStep: Int = 0) {
        // Set before launching; function resets it, so the spinner clears on failure as
        // well as success.
        loading.value = CallbackEvent(true)
        // Work runs on Dispatchers.Default, so the flows below are set from a background thread.
        viewModelScope.launch(Dispatchers.Default) {
            val calendarSearchRequest = dateService.calculateMonthDateRangeRequestWithStep(monthStep)
            timeScheduleAdministrativeService.loadForCalendar(
                dateRangeRequest = calendarSearchRequest,
                fail = {
                    this@TimeScheduleMainViewModel.messageCallback.value = CallbackEvent(it)
                },
                success = { eventList, shiftList ->
                    val items = mutableListOf<CalendarItem>()
                    var movingDate = calendarSearchRequest.start
                    val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    // One calendar item per day of the requested range
                    while (movingDate.toEpochMilliseconds() < calendarSearchRequest.end.toEpochMilliseconds()) {
                        val localDateTime = movingDate.toLocalDateTime(TimeZone.currentSystemDefault())
                        // Compares year and day of year in the local zone; events whose start is
                        // null are never counted.
                        val eventsOnDay = eventList.filter {
                            val startOfEvent = it.start?.toLocalDateTime(TimeZone.currentSystemDefault())
                            startOfEvent != null && localDateTime.dayOfYear == startOfEvent.dayOfYear &&
                                    localDateTime.year == startOfEvent.year
                        }
                        val hasEvents = eventsOnDay.isNotEmpty()
                        // Sorting on a Boolean puts false first, so events with an employee id
                        // come before those without and supply the preferred color.
                        val shifts = eventsOnDay.sortedBy {
                            it.employeeId == null
                        }.mapNotNull { event -> shiftList.firstOrNull { it.isMatching(event) }?.color }
                        // Null when no event on this day matched a shift.
                        var color = shifts.getOrNull(0)

                        val isDatesMatching = TargUtils.isDatesMatching(
                            currentDate,
                            movingDate.toLocalDateTime(TimeZone.currentSystemDefault())
                        )
                        // Today's cell takes a white color instead of any shift color.
                        if (isDatesMatching) {
                            color = "#FFFFFF"
                        }

                        items.add(
                            CalendarItem(
                                day = movingDate.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString(),
                                dateMillis = movingDate.toEpochMilliseconds(),
                                hasEvent = hasEvents,
                                isCurrentDate = isDatesMatching,
                                calendarResourceType = if (hasEvents) CalendarResourceType.BLUE_DOT else CalendarResourceType.WHITE_DOT,
                                textColor = dateService.textColorForDate(movingDate),
                                color = color
                            )
                        )
                        // Advances by one calendar day in the system time zone, so each item
                        // keeps the range start's local time and is labelled by its local date.
                        movingDate = movingDate.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    }
                    monthScheduleLoaded.value = CallbackEvent(items)
                },
                function = {
                    loading.value = CallbackEvent(false)
                },
                isPersonal = isPersonal
            )
        }
    }
    /**
     * Steps one month forward (monthStep 1) from the date service's reference.
     */
    fun loadNextMonthSchedule(isPersonal: Boolean) = loadMonthSchedule(isPersonal, 1)
    /**
     * Steps one month back (monthStep -1) from the date service's reference.
     */
    fun loadPreviousMonthSchedule(isPersonal: Boolean) = loadMonthSchedule(isPersonal, -1)

    override fun onCleared() {
        super.onCleared()
        // Resets the date service's state once this view model is cleared.
        this.dateService.clear()
    }
}
