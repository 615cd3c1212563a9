/*
 * Drives the availability screens for the signed-in employee and for an employee chosen by an
 * administrator, and publishes results through MutableStateFlow fields that the UI observes.
 * loadAvailabilities sets the isPersonal mode, picks the employee and runs the list request on a
 * background coroutine. loadDataForCalendar and its next and previous month wrappers reuse that
 * mode to build one CalendarItem per day, each marked by a summary of that day's entries. Dates
 * and headers come from the injected DateService, and text comes from the translate repository.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarResourceType
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.AvailabilityItem
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.TimeAvailabilityService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model related to Account availability screen and for Personal availability and also for managing available
 * of other employees
 */

class AccountAvailabilityViewModel : ViewModel(), KoinComponent {
    private val timeAvailabilityService: TimeAvailabilityService by inject()
    private val dateService: DateService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val selectService: SelectService by inject()
    private val securityService: SecurityService by inject()

    /**
     * Separate flags for the list and the calendar let each one show its own progress while the
     * other request is running; every update is wrapped in a new CallbackEvent.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    val calendarLoading = MutableStateFlow(CallbackEvent(false))

    val dataLoaded = MutableStateFlow(CallbackEvent<List<AvailabilityItem>?>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    // Property to remember if latest check of availability was personal to correctly handle calendar actions
    var isPersonal: Boolean = true

    // Top bar header ALSO but local
    val personalAvailable: Boolean =
        (securityService.checkRole(PermissionAccess.PERSONAL_AVAILABILITY) && securityService.getEmployeeId() != null)
    /**
     * Like personalAvailable, this is worked out once, when the view model is built, so role
     * changes made later are not picked up.
     */
    val administrativeAvailable = securityService.checkRole(PermissionAccess.TIME_SCHEDULE)
    val topBarIsVisible = personalAvailable && administrativeAvailable

    /**
     * Call this before the calendar loads, because it records the mode that loadDataForCalendar
     * reads; until it runs, isPersonal is true.
     */
    fun loadAvailabilities(isPersonal: Boolean) {
        this.isPersonal = isPersonal
        val employee = if (this.isPersonal) {
            securityService.getEmployee()
        } else {
            selectService.selectedEmployee
        }

        // With no employee, nothing is requested and the loading flag is left as it is.
        val employeeChecked = employee ?: return
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // The first lambda clears the network issue and publishes the list, the second
            // publishes the message and the issue taken from the throwable, and the third turns
            // loading off.
            timeAvailabilityService.loadForEmployee(employeeChecked,
                administrative = !isPersonal,
                dateRangeRequest = dateService.calculateMonthDateRangeRequest(),
                {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(it)
                },
                { message, throwable ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                },
                {
                    loading.value = CallbackEvent(false)
                })
        }
    }

    /**
     * Epoch millis are turned into a local date-time in the device's time zone and stored on the
     * shared DateService, where getReadableMonth reads the month back.
     */
    fun selectDate(millis: Long) {
        dateService.selectedDate =
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    // Month year for general header
    fun getReadableMonthYear() =
        translateRepository.translate(dateService.middleDate.month.name) + " " + dateService.middleDate.year.toString()

    fun getReadableMonth() =
        translateRepository.translate(dateService.selectedDate.month.name)

    /**
     * Title for availability screen
     */
    fun getTitle(): String {
        // In personal mode the title is always the translated "accessibility" key; otherwise it is
        // the selected employee's name, with the same key as the fallback when no employee is
        // selected.
        if (isPersonal) {
            return translateRepository.translate("accessibility")
        }
        val employeeName = selectService.selectedEmployee?.fullName
        return employeeName ?: translateRepository.translate("accessibility")
    }

    /**
     * Shows the chosen employee's full name, or the translated "select_employee" prompt while no
     * employee is chosen.
     */
    fun getSelectEmployeeText(): String {
        val employeeName = selectService.selectedEmployee?.fullName
        return employeeName ?: translateRepository.translate("select_employee")
    }

    // Calendar scope block
    val calendarDataLoaded = MutableStateFlow(CallbackEvent<List<CalendarItem>?>(null))
    /**
     * A monthStep of 0 asks for the base month, and the wrappers below pass 1 and -1; the range
     * comes from DateService.
     */
    fun loadDataForCalendar(monthStep: Int = 0) {
        calendarLoading.value = CallbackEvent(true)

        // The employee is resolved as in loadAvailabilities, from the remembered isPersonal mode,
        // but it is not checked for null here.
        val employee = if (isPersonal) {
            securityService.getEmployee()
        } else {
            selectService.selectedEmployee
        }

        val dateRangeRequest = dateService.calculateMonthDateRangeRequestWithStep(monthStep)

        // Only the success path builds calendar items, and calendarLoading is reset only in the
        // finally lambda.
        viewModelScope.launch(Dispatchers.Default) {
            timeAvailabilityService.loadForCalendar(
                employee,
                administrative = !isPersonal,
                dateRangeRequest = dateRangeRequest,
                fail = { message, throwable ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                },
                success = { availabilities ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    val calendarItems = mutableListOf<CalendarItem>()

                    var currentTime = dateRangeRequest.start
                    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

                    while (currentTime.toEpochMilliseconds() < dateRangeRequest.end.toEpochMilliseconds()) {
                        // This collects every availability entry whose range contains the current
                        // day's start, and the count and types of those entries choose the marker
                        // below.
                        val filterForCurrentDay = availabilities.filter {
                            it.checkIfDateBetweenOrEqual(currentTime)
                        }
                        calendarItems.add(
                            CalendarItem(
                                currentTime.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString(),
                                currentTime.toEpochMilliseconds(),
                                filterForCurrentDay.isNotEmpty(),
                                TargUtils.isDatesMatching(
                                    today,
                                    currentTime.toLocalDateTime(TimeZone.currentSystemDefault())
                                ),
                                when {
                                    // With two or more entries: TWO_GREEN_DOTS if all prefer work,
                                    // TWO_RED_DOTS if all are unavailable, and TWO_DOTS for a mix.
                                    // For example, one PREFER_TO_WORK entry plus one
                                    // UNAVAILABLE_TO_WORK entry gives TWO_DOTS.
                                    filterForCurrentDay.size > 1 -> {
                                        if (filterForCurrentDay.all { it.type == EmployeeTimeAvailabilityType.PREFER_TO_WORK }) {
                                            CalendarResourceType.TWO_GREEN_DOTS
                                        } else {
                                            if (filterForCurrentDay.all { it.type == EmployeeTimeAvailabilityType.UNAVAILABLE_TO_WORK }) {
                                                CalendarResourceType.TWO_RED_DOTS
                                            } else {
                                                CalendarResourceType.TWO_DOTS
                                            }
                                        }
                                    }

                                    // A single entry gives GREEN_DOT only for PREFER_TO_WORK; any
                                    // other type falls through to RED_DOT. A day with no entries
                                    // gets BLUE_DOT.
                                    filterForCurrentDay.size == 1 -> {
                                        val onlyOne = filterForCurrentDay.first()
                                        if (onlyOne.type == EmployeeTimeAvailabilityType.PREFER_TO_WORK) {
                                            CalendarResourceType.GREEN_DOT
                                        } else {
                                            CalendarResourceType.RED_DOT
                                        }
                                    }

                                    else -> CalendarResourceType.BLUE_DOT
                                },
                                dateService.textColorForDate(currentTime)
                            )
                        )
                        // The day is added in the system time zone, so across a daylight-saving
                        // change the next value lands on the next calendar day and not just 24
                        // hours later; the loop stops once it reaches the range end, which is
                        // excluded.
                        currentTime = currentTime.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    }
                    calendarDataLoaded.value = CallbackEvent(calendarItems)
                },
                finally = {
                    calendarLoading.value = CallbackEvent(false)
                }
            )
        }
    }

    /**
     * This steps one month ahead of the base range; DateService decides what that base is.
     */
    fun loadNextMonthData() {
        loadDataForCalendar(1)
    }

    fun loadPreviousMonthData() {
        loadDataForCalendar(-1)
    }

    // extra service data reset (generally from add availability)
    fun selectCurrentDateForAvailabilityAdd() {
        // This stores the current instant as the availability service's selected date before an
        // availability is added.
        timeAvailabilityService.selectedDate = Clock.System.now()
    }

    /**
     * Base cleanup runs first, then both injected services are cleared.
     */
    override fun onCleared() {
        super.onCleared()
        dateService.clear()
        timeAvailabilityService.clear()
    }
}
