/*
 * Loads administration requests of the chosen kind for the month held by DateService, and builds a
 * per-day calendar that marks days with requests. Results, errors and busy flags go out through
 * MutableStateFlows wrapped in CallbackEvent. loadRequests cancels the previous list load and
 * picks one of three loaders by requestsType; all three share the same callback handling. The
 * month-navigation methods shift DateService first and then reload. Calendar loads run in their
 * own coroutines and are never cancelled here.
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarResourceType
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeCalendarEmployeeRequestQuery
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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

class RequestsViewModel : ViewModel(), KoinComponent {
    /**
     * Job of the latest list load, kept so loadRequests can cancel it. Jobs launched by
     * loadForCalendar are not stored here.
     */
    private var loadRequestsJob: Job? = null

    /**
     * Koin resolves these lazily, on first access rather than at construction.
     */
    private val requestsService: RequestsService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val dateService: DateService by inject()
    private val employeeService: EmployeeService by inject()

    /**
     * Starts as CallbackEvent(null), which stands for no data loaded yet. Each loader's success
     * callback replaces it.
     */
    val dataLoaded: MutableStateFlow<CallbackEvent<RequestsDataHolder?>> = MutableStateFlow(
        CallbackEvent(null)
    )
    val openedRequestsCountLoaded: MutableStateFlow<CallbackEvent<OpenedRequestsCountResponse?>> =
        MutableStateFlow(CallbackEvent(null))

    /**
     * loading tracks the list loads and calendarLoading tracks calendar loads, so each can finish
     * without clearing the other.
     */
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val calendarLoading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val messageCallback: MutableStateFlow<CallbackEvent<String?>> = MutableStateFlow(
        CallbackEvent(
            null
        )
    )
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue?>> = MutableStateFlow(
        CallbackEvent(
            null
        )
    )
    val calendarEventsLoaded: MutableStateFlow<CallbackEvent<List<CalendarItem>?>> = MutableStateFlow(
        CallbackEvent(
            null
        )
    )

    /**
     * Chooses the loader in loadRequests and is passed as the type to the calendar query. An
     * assignment alone does not reload; onButtonChecked does.
     */
    var requestsType = RequestsType.OPEN_SHIFT

    /**
     * Uses selectedDate, while readableMonthYear below uses middleDate. The two may name different
     * months.
     */
    val readableMonth: String
        get() = translateRepository.translate(dateService.selectedDate.month.name)

    val readableMonthYear: String
        get() = "${translateRepository.translate(dateService.middleDate.month.name)} ${dateService.middleDate.year}"

    /**
     * Reads the local selected date-time as system-default-zone time, the inverse of selectDate.
     */
    val selectedDateMillis: Long
        get() = dateService.selectedDate.toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    /**
     * Only stores the date. Callers must call a load method to refresh data.
     */
    fun selectDate(dateMillis: Long) {
        dateService.selectedDate =
            Instant.fromEpochMilliseconds(dateMillis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    /**
     * Stores the type before reloading, because loadRequests reads requestsType to choose a
     * loader.
     */
    fun onButtonChecked(requestsType: RequestsType) {
        this.requestsType = requestsType
        loadRequests()
    }

    private fun loadOpenShiftsRequests() {
        loading.value = CallbackEvent(true)
        // Local to this call and captured by the lambdas. A CancellationException means a newer
        // load replaced this job. That load has already set loading to true, so onDone skips
        // clearing it.
        var cancelled = false
        loadRequestsJob = viewModelScope.launch(Dispatchers.Default) {
            requestsService.loadOpenShiftsExchange(
                fail = { message, e ->
                    if (e !is CancellationException) {
                        messageCallback.value = CallbackEvent(message)
                        // The message and the network issue are published together. A later
                        // success resets the issue to NONE.
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    } else cancelled = true
                },
                onDone = {
                    if (!cancelled) {
                        loading.value = CallbackEvent(false)
                    }
                },
                success = { data: RequestsDataHolder, openShiftResponse: OpenedRequestsCountResponse ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(data)
                    openedRequestsCountLoaded.value = CallbackEvent(openShiftResponse)
                }
            )
        }
    }

    /**
     * Same flow as loadOpenShiftsRequests; only the service call differs.
     */
    private fun loadCalendarEventRequests() {
        loading.value = CallbackEvent(true)
        var cancelled = false
        loadRequestsJob = viewModelScope.launch(Dispatchers.Default) {
            requestsService.loadCalendarRequests(
                fail = { message, e ->
                    if (e !is CancellationException) {
                        messageCallback.value = CallbackEvent(message)
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    } else cancelled = true
                },
                onDone = {
                    if (!cancelled) {
                        loading.value = CallbackEvent(false)
                    }
                },
                success = { data: RequestsDataHolder, openShiftResponse: OpenedRequestsCountResponse ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(data)
                    openedRequestsCountLoaded.value = CallbackEvent(openShiftResponse)
                }
            )
        }
    }

    /**
     * Same flow again, used for every type other than OPEN_SHIFT and CALENDAR_EVENT.
     */
    private fun loadCancelShiftRequests() {
        loading.value = CallbackEvent(true)
        var cancelled = false
        loadRequestsJob = viewModelScope.launch(Dispatchers.Default) {
            requestsService.loadCancelShiftRequests(
                fail = { message, e ->
                    if (e !is CancellationException) {
                        messageCallback.value = CallbackEvent(message)
                        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    } else cancelled = true
                },
                onDone = {
                    if (!cancelled) {
                        loading.value = CallbackEvent(false)
                    }
                },
                success = { data: RequestsDataHolder, openShiftResponse: OpenedRequestsCountResponse ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(data)
                    openedRequestsCountLoaded.value = CallbackEvent(openShiftResponse)
                }
            )
        }
    }

    fun loadRequests() {
        // Cancelling first keeps a slower earlier load, possibly for another type or month, from
        // overwriting newer results.
        loadRequestsJob?.cancel()
        when (requestsType) {
            RequestsType.OPEN_SHIFT -> loadOpenShiftsRequests()
            RequestsType.CALENDAR_EVENT -> loadCalendarEventRequests()
            else -> loadCancelShiftRequests()
        }
        // Runs as soon as the coroutine is launched, not after the load completes.
        employeeService.clear()
    }

    /**
     * DateService must move the month before the reload so the services query the new month.
     */
    fun loadNextMonthData() {
        dateService.plusMonth()
        loadRequests()
    }

    fun loadPreviousMonthData() {
        dateService.minusMonth()
        loadRequests()
    }

    fun loadNextMonthForCalendar() {
        loadForCalendar(1)
    }

    fun loadPreviousMonthForCalendar() {
        loadForCalendar(-1)
    }

    /**
     * monthStep is passed to DateService to get the range: 0 gives the current month, and the
     * wrappers pass 1 or -1. The request is captured before launching, so the day loop uses the
     * same range that was queried.
     */
    fun loadForCalendar(monthStep: Int = 0) {
        val request: DateRangeRequest = dateService.calculateMonthDateRangeRequestWithStep(monthStep)
        calendarLoading.value = CallbackEvent(true)
        // This job is not kept, so overlapping calls can all complete. Whichever finishes last
        // sets calendarEventsLoaded.
        viewModelScope.launch(Dispatchers.Default) {
            requestsService.loadRequestsForCalendar(
                requestsType,
                TimeCalendarEmployeeRequestQuery(request.start, request.end),
                { message: String ->
                    messageCallback.value = CallbackEvent(message)
                },
                { dates: List<Instant> ->
                    val list = ArrayList<CalendarItem>()
                    // Walks from request.start, with the end excluded. For a start at midnight on
                    // the 1st and an end at midnight on the 1st of the next month, a 30-day month
                    // yields 30 items.
                    var start = request.start
                    val time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    // One calendar item per day of the requested range
                    while (start.toEpochMilliseconds() < request.end.toEpochMilliseconds()) {
                        // Compares only dayOfYear in the system zone, so the year is ignored.
                        val hasRequests = dates.any { date ->
                            date.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfYear ==
                                start.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfYear
                        }
                        // Compares the current time with this day. The white dot is chosen only
                        // when the day also has requests; every other day, including days without
                        // requests, gets BLUE_DOT.
                        val datesMatching = TargUtils.isDatesMatching(
                            time,
                            start.toLocalDateTime(TimeZone.currentSystemDefault())
                        )
                        list.add(
                            CalendarItem(
                                start.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth.toString(),
                                start.toEpochMilliseconds(),
                                hasRequests,
                                datesMatching,
                                if (hasRequests && datesMatching) CalendarResourceType.WHITE_DOT else CalendarResourceType.BLUE_DOT,
                                dateService.textColorForDate(start)
                            )
                        )
                        // Steps by one calendar day in the system time zone.
                        start = start.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    }
                    // Published once, after the whole range is built.
                    calendarEventsLoaded.value = CallbackEvent(list)
                },
                {
                    // Runs on every completion path without a cancellation check, since calendar
                    // jobs are not cancelled by this class.
                    calendarLoading.value = CallbackEvent(false)
                }
            )
        }
    }
}
