/*
 * Loads and updates employee requests for administrators: open shift exchanges, calendar event
 * requests and shift cancel requests, plus the personal view of a single cancel request. Each
 * loader combines several API flows and takes their first joint emission with first(). For the
 * month from dateService, it buckets the results into one RequestOneDayItem per calendar day that
 * has entries, and hands them to success together with the open-requests count. Status changes
 * call the API, then success, then emit true on MainViewModel.updateRequestsFlow. Errors are
 * mapped from ApiException response codes to translated texts, passed to fail and logged; methods
 * taking onDone or onFinal call it on every path.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.model.ShiftsExchangeInfo
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import com.calvotor.lite.shared.model.dataholder.TakeShiftByEmployeeDataHolder
import com.calvotor.lite.shared.model.items.RequestOneDayItem
import com.calvotor.lite.shared.model.items.RequestsItem
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.LocationApi
import com.calvotor.lite.shared.network.api.administration.RequestsApi
import com.calvotor.lite.shared.network.api.administration.ShiftsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEmployeeRequestAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleCancelRequestsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventEmployeeRequestAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleCancelRequestsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeFilterRequest
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestResponse
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployee
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeCalendarEmployeeRequestQuery
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEventEmployeeRequestQuery
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.MainViewModel
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsType

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestsService : KoinComponent {

    /**
     * Internal rather than private, so module code that is handed this service can use the
     * translations, security and date services, such as the selection and mapper objects built
     * with this@RequestsService.
     */
    internal val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    internal val securityService: SecurityService by inject()
    internal val dateService: DateService by inject()
    /**
     * Koin's inject() is lazy, so each API is resolved from the Koin context on first use rather
     * than when the service is created.
     */
    private val requestsApi: RequestsApi by inject()
    private val timeScheduleEventEmployeeRequestAdministrativeApi: TimeScheduleEventEmployeeRequestAdministrativeApi by inject()
    private val timeScheduleCancelRequestsPersonalApi: TimeScheduleCancelRequestsPersonalApi by inject()
    private val locationApi: LocationApi by inject()
    private val employeeSkillPersonalApi: EmployeeSkillPersonalApi by inject()
    private val timeScheduleEventsPersonalApi: TimeScheduleEventsPersonalApi by inject()
    private val timeCalendarEmployeeRequestAdministrativeApi: TimeCalendarEmployeeRequestAdministrativeApi by inject()
    private val timeScheduleCancelRequestsAdministrativeApi: TimeScheduleCancelRequestsAdministrativeApi by inject()
    private val shiftsAdministrativeApi: ShiftsAdministrativeApi by inject()
    private val shiftsExchangeApi: ShiftsExchangeApi by inject()

    /**
     * Set by RedirectService from a shift link, and the only selection that clear() resets.
     */
    var selectedRequestId: UUID? = null

    var selectedOpenShiftRequestInfo: ShiftsExchangeInfo? = null

    var selectedCalendarEventRequest: TimeCalendarEventEmployeeRequestResponse? = null

    var selectedShiftInfo: ShiftInfo? = null

    /**
     * Passed unchanged as locationIds into all three monthly list queries; loadCalendarRequests
     * narrows it afterwards to the ids the server reports, through filterSelectedLocations.
     */
    var selectedLocationIds: Set<UUID>? = null

    /**
     * Passed unchanged as statuses into the same queries. Its size also becomes the filter counter
     * text: an empty string when it is null and "0" for an empty set.
     */
    var selectedStatuses: Set<RequestStatus>? = null

    suspend fun loadRequestInfo(
        onSuccess: (openedExists: Boolean) -> Unit
    ) {
        // A lightweight check with no fail and no onDone: any exception, including one thrown by
        // onSuccess itself, is swallowed without logging, so the caller simply hears nothing.
        try {
            val info = requestsApi.getInfo().first()
            // The first value emitted by getInfo is passed straight through as openedExists.
            onSuccess(info)
        } catch (e: Throwable) {
            // failures are ignored
        }
    }

    /**
     * Loads everything needed to show one cancel request to an employee: the request itself, all
     * locations, the employee's skills and the events linked to that cancel request id.
     */
    suspend fun loadRequestInfo(
        requestId: UUID,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: (TakeShiftByEmployeeDataHolder) -> Unit
    ) {
        try {
            val locationsFlow = locationApi.get()
            val skillsFlow = employeeSkillPersonalApi.getSkills()
            // combine waits for one value from each of the four flows, and first() then stops them
            // after handleRequestInfo has run once with success and the four results. Any failing
            // flow aborts the whole load.
            combine(
                timeScheduleCancelRequestsPersonalApi.findById(requestId),
                locationsFlow,
                skillsFlow,
                timeScheduleEventsPersonalApi.getEventByCancelRequestId(requestId)
            ) { request, locationInfo, skills, availableEvents ->
                handleRequestInfo(success, request, locationInfo, skills, availableEvents)
            }.first()
        } catch (e: Throwable) {
            // A 404 from any of the four calls, including locations or skills, is shown as
            // shift_not_found; every other error, API or not, becomes connection_failed. The
            // exception is passed to fail in both cases and logged after fail returns.
            if (e is ApiException && e.responseCode == 404) {
                fail(translateRepository.translate("shift_not_found"), e)
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    suspend fun updateEmployeeAnswersCancelShiftRequest(
        newEmployeeAnswers: Set<TimeScheduleEventEmployeeRequestCancelEventEmployee>,
        request: TimeScheduleCancelRequest,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: () -> Unit
    ) {
        // A request without an id cannot be addressed on the server, so the method returns before
        // try and calls neither success nor fail. onDone is called here by hand because the
        // finally block below would not run.
        val shiftId = request.id ?: run {
            onDone()
            return
        }
        try {
            // The new answers are written into the caller's request object before the update, so
            // they stay on it even if the update fails.
            request.employeeAnswers = newEmployeeAnswers
            timeScheduleCancelRequestsPersonalApi.update(request, shiftId).first()
            success()
        } catch (e: Throwable) {
            if (e is ApiException && e.responseCode == 404) {
                fail(translateRepository.translate("shift_not_found"), e)
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    /**
     * Updates an open shift request as an administrator; success receives sharedEmployee from the
     * server's response.
     */
    suspend fun updateShiftRequest(
        request: TimeScheduleEmployeeRequest,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: (Boolean) -> Unit
    ) {
        try {
            val resp = timeScheduleEventEmployeeRequestAdministrativeApi.update(request).first()
            // success runs before the refresh signal. If it throws, the catch reports that through
            // fail as well, and the emit is skipped.
            success(resp.sharedEmployee)
            // tryEmit does not suspend. Its Boolean result is not checked, so a signal that cannot
            // be buffered is dropped without notice.
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            // Mapping: 409 gives employee_has_an_event and 404 gives shift_not_found, both with a
            // null exception so the caller gets only the text. Any other ApiException or non-API
            // error gives connection_failed with the exception. All cases are logged.
            if (e is ApiException && e.responseCode == 409) {
                fail(translateRepository.translate("employee_has_an_event"), null)
            } else if (e is ApiException) {
                if (e.responseCode == 404) {
                    fail(translateRepository.translate("shift_not_found"), null)
                } else {
                    fail(translateRepository.translate("connection_failed"), e)
                }
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    /**
     * Same flow and error mapping as updateShiftRequest, but only the status change is sent, and
     * success takes no argument.
     */
    suspend fun setShiftRequestStatus(
        requestId: UUID,
        status: RequestStatus,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: () -> Unit
    ) {
        try {
            timeScheduleEventEmployeeRequestAdministrativeApi.changeStatus(requestId, status).first()

            success()
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            if (e is ApiException && e.responseCode == 409) {
                fail(translateRepository.translate("employee_has_an_event"), null)
            } else if (e is ApiException) {
                if (e.responseCode == 404) {
                    fail(translateRepository.translate("shift_not_found"), null)
                } else {
                    fail(translateRepository.translate("connection_failed"), e)
                }
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    /**
     * Unlike the shift variants, only 409 is special here, so a 404 falls through to
     * connection_failed. The note is sent along with the new status.
     */
    suspend fun setCalendarEventRequestStatus(
        requestId: UUID,
        status: RequestStatus,
        note: String,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: () -> Unit
    ) {
        try {
            timeCalendarEmployeeRequestAdministrativeApi.setStatus(requestId, status, note).first()

            success()
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            if (e is ApiException && e.responseCode == 409) {
                fail(translateRepository.translate("employee_has_an_event"), null)
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    suspend fun loadOpenShiftsExchange(
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: (RequestsDataHolder, OpenedRequestsCountResponse) -> Unit
    ) {
        try {
            // The selected local date-time, read as an instant in the device's current zone, is
            // the reference time for the open-requests count.
            val currenTime = dateService.selectedDate.toInstant(TimeZone.currentSystemDefault())
            // start and end are instants bounding the month shown; the same range drives both the
            // query and the day loop below.
            val dateRange = dateService.calculateMonthDateRangeRequest()
            val timeOffRequestFilterQuery = ShiftsExchangeFilterRequest(
                start = dateRange.start,
                end = dateRange.end,
                locationIds = selectedLocationIds,
                statuses = selectedStatuses
            )
            val locationsFlow = locationApi.get()
            val openedFlow = requestsApi.getOpenRequestsCount(currenTime)
            val openShiftsFLow = shiftsExchangeApi.get(timeOffRequestFilterQuery)
            val shiftsFlow = shiftsAdministrativeApi.getShifts()
            // combine emits only after all four flows have emitted once, and first() takes that
            // single emission. Locations and shifts feed the open-shift mapping, and a failure in
            // any of the four fails the whole call.
            combine(locationsFlow, openedFlow, openShiftsFLow, shiftsFlow) { locations, openedCount, response, shifts ->
                val openShifts = mapShiftsExchange(response, locations.data, shifts)
                // Each header joins only the non-null parts of employeeName and shift. A shift
                // without an employee yields just the shift text, and one with both yields "name |
                // shift".
                val listToShow = mutableListOf<RequestOneDayItem>()
                var date = timeOffRequestFilterQuery.start
                // Walks the range one day at a time, with end excluded. Example: with start on the
                // 1st at 00:00 and end on the 1st of next month, a shift starting on the 2nd at
                // 09:00 falls into the 2nd's bucket, while one starting exactly at end or before
                // start falls into none.
                while (TargUtils.isBefore(date, timeOffRequestFilterQuery.end)) {
                    // Adding a DAY in the system zone keeps buckets on local midnights even across
                    // daylight-saving changes, where a fixed 24 hours would drift by one hour.
                    val nextDate = date.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    // open shifts that start within [date, nextDate)
                    val items = openShifts.filter {
                        (TargUtils.isEqual(date, it.first) || TargUtils.isBefore(date, it.first)) &&
                            TargUtils.isAfter(nextDate, it.first)
                    }.map { (_, info) ->
                        RequestsItem(
                            color = info.color,
                            header = listOfNotNull(info.employeeName, info.shift).joinToString(" | "),
                            status = info.status.toRequestStatus(),
                            type = info.type,
                            onClick = OpenShiftSelection(this@RequestsService, info)
                        )
                    }
                    // Days with no open shifts get no entry, so listToShow holds only days that
                    // have items; selected marks the day matching dateService.selectedDate.
                    if (items.isNotEmpty()) {
                        listToShow.add(
                            RequestOneDayItem(
                                date = date,
                                requests = items,
                                selected = TargUtils.isDatesMatching(
                                    dateService.selectedDate,
                                    date.toLocalDateTime(TimeZone.currentSystemDefault())
                                )
                            )
                        )
                    }
                    date = nextDate
                }

                // Arguments are positional. showNoData is true when no day got an item. The
                // location counter counts distinct locationId values among all returned open
                // shifts. The filter count is the number of selected statuses, or an empty string
                // when none is set.
                success(
                    RequestsDataHolder(
                        listToShow,
                        listToShow.isEmpty(),
                        translateRepository.translate("no_open_shift_requests_by_filter"),
                        "${translateRepository.translate("select_locations_counter")} ${openShifts.distinctBy { it.second.locationId }.size}",
                        selectedStatuses?.size?.toString() ?: ""
                    ),
                    openedCount
                )
            }.first()
        } catch (e: Throwable) {
            // All errors here, including API 404 and 409, are reported as connection_failed.
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            onDone()
        }
    }

    suspend fun loadCalendarRequests(
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: (RequestsDataHolder, OpenedRequestsCountResponse) -> Unit
    ) {
        try {
            val dateRange = dateService.calculateMonthDateRangeRequest()
            val timeOffRequestFilterQuery = TimeCalendarEmployeeRequestQuery(
                start = dateRange.start,
                end = dateRange.end,
                locationIds = selectedLocationIds,
                statuses = selectedStatuses
            )
            // Two flows are combined: the requests in range with their filter location ids, and
            // the open-requests count for the selected date.
            combine(
                timeCalendarEmployeeRequestAdministrativeApi.findAllByEmployeeAndInRange(timeOffRequestFilterQuery),
                requestsApi.getOpenRequestsCount(dateService.selectedDate.toInstant(TimeZone.currentSystemDefault()))
            ) { requests, openedRequestsCount ->
                if (TargUtils.getYearMonthFormatted(dateService.selectedDate) == TargUtils.getYearMonthFormatted(
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    )
                ) {
                    // The global requests-exist flag is emitted only when the selected month
                    // equals the current month, compared as formatted year-month strings; browsing
                    // another month leaves it unchanged.
                    MainViewModel.requestsExistsFlow.tryEmit(openedRequestsCount.openRequestsExists())
                }
                val datesMap: MutableList<RequestOneDayItem> = mutableListOf()
                var date = dateRange.start
                // Same day bucketing as in loadOpenShiftsExchange, keyed on each response's start.
                while (TargUtils.isBefore(date, dateRange.end)) {
                    val nextDate = date.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    // requests that start within [date, nextDate)
                    val items = requests.responses.filter {
                        (TargUtils.isEqual(date, it.start) || TargUtils.isBefore(date, it.start)) &&
                            TargUtils.isAfter(nextDate, it.start)
                    }.map { response ->
                        RequestsItem(
                            color = response.color,
                            header = "${response.name} | ${response.employeeName()}",
                            subHeader = response.timeRangeFormatted,
                            status = response.status,
                            onClick = CalendarRequestSelection(this@RequestsService, response)
                        )
                    }
                    if (items.isNotEmpty()) {
                        datesMap.add(
                            RequestOneDayItem(
                                date = date,
                                requests = items,
                                selected = TargUtils.isDatesMatching(
                                    dateService.selectedDate,
                                    date.toLocalDateTime(TimeZone.currentSystemDefault())
                                )
                            )
                        )
                    }
                    date = nextDate
                }

                // Runs before success, so selectedLocationIds already holds only ids the server
                // still offers when the callback reads it.
                filterSelectedLocations(filterLocationIds = requests.filterLocationIds)
                // Unlike the open-shift list, showNoData depends on the raw response list. The
                // location counter uses the size of filterLocationIds from the server instead of
                // counting the shown items.
                success(
                    RequestsDataHolder(
                        items = datesMap,
                        showNoData = requests.responses.isEmpty(),
                        noDataTitle = translateRepository.translate("no_requests_for_timesheet_events"),
                        selectedLocationsCount = "${translateRepository.translate("select_locations_counter")} ${requests.filterLocationIds.size}",
                        filterCount = "${selectedStatuses?.size ?: ""}"
                    ),
                    openedRequestsCount
                )
            }.first()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            onDone()
        }
    }

    /**
     * Returns only the start instants of requests in the given range, one per request, so the
     * caller can mark dates; several requests at the same instant give repeated values.
     */
    suspend fun loadRequestsForCalendar(
        type: RequestsType,
        timeCalendarEmployeeRequestQuery: TimeCalendarEmployeeRequestQuery,
        fail: (errText: String) -> Unit,
        success: (List<Instant>) -> Unit,
        onFinal: () -> Unit
    ) {
        try {
            val data = when (type) {
                // For open shifts only start and end are copied into a new query, so the location
                // and status filters of the incoming query are not applied.
                RequestsType.OPEN_SHIFT -> timeScheduleEventEmployeeRequestAdministrativeApi.findAllByEmployeeAndInRange(
                    TimeScheduleEventEmployeeRequestQuery(
                        start = timeCalendarEmployeeRequestQuery.start,
                        end = timeCalendarEmployeeRequestQuery.end
                    )
                ).first().map {
                    it.start
                }
                // Calendar events use the query as given. Every other type, handled by the else
                // branch, reads cancel requests and uses shiftStart instead of start.
                RequestsType.CALENDAR_EVENT -> timeCalendarEmployeeRequestAdministrativeApi.findAllByEmployeeAndInRange(
                    timeCalendarEmployeeRequestQuery
                ).first().responses.map { it.start }
                else -> timeScheduleCancelRequestsAdministrativeApi.findAllByEmployeeAndInRange(
                    timeCalendarEmployeeRequestQuery
                ).first().responses.map { it.shiftStart }
            }

            success(data)
        } catch (e: Throwable) {
            // Here fail receives only the text; the exception goes to the log alone.
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            onFinal()
        }
    }

    suspend fun loadCancelShiftRequests(
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: (RequestsDataHolder, OpenedRequestsCountResponse) -> Unit
    ) {
        try {
            val dateRange = dateService.calculateMonthDateRangeRequest()
            // selectedDate is passed to the mapper as a local date-time; only the count request
            // converts it to an instant in the system zone.
            val currentTime = dateService.selectedDate
            val timeOffRequestFilterQuery = TimeCalendarEmployeeRequestQuery(
                start = dateRange.start,
                end = dateRange.end,
                locationIds = selectedLocationIds,
                statuses = selectedStatuses
            )
            // The three results arrive in the order count, shifts, requests. Mapping them into day
            // items and calling success both happen inside CancelShiftRequestsMapper, which also
            // receives this service.
            combine(
                requestsApi.getOpenRequestsCount(currentTime.toInstant(TimeZone.currentSystemDefault())),
                shiftsAdministrativeApi.getShifts(),
                timeScheduleCancelRequestsAdministrativeApi.findAllByEmployeeAndInRange(
                    timeOffRequestFilterQuery
                )
            ) { openedCount, shifts, requests ->
                CancelShiftRequestsMapper(currentTime, dateRange, this@RequestsService, success).invoke(openedCount, shifts, requests)
            }.first()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            onDone()
        }
    }

    suspend fun setCancelShiftRequestStatus(
        requestId: UUID,
        status: RequestStatus,
        fail: (errText: String, e: Throwable?) -> Unit,
        onDone: () -> Unit,
        success: () -> Unit
    ) {
        try {
            timeScheduleCancelRequestsAdministrativeApi.setStatus(
                requestId = requestId,
                status = status
            ).first()

            success()
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (e: Throwable) {
            // 404 is checked first, then 409. Unlike updateShiftRequest, both pass the exception
            // to fail along with the translated text.
            if (e is ApiException && e.responseCode == 404) {
                fail(translateRepository.translate("shift_not_found"), e)
            } else if (e is ApiException) {
                if (e.responseCode == 409) {
                    fail(translateRepository.translate("employee_has_an_event"), e)
                } else {
                    fail(translateRepository.translate("connection_failed"), e)
                }
            } else {
                fail(translateRepository.translate("connection_failed"), e)
            }
            logService.log(e)
        } finally {
            onDone()
        }
    }

    /**
     * Intersects the current selection with the allowed ids. Example: selected {A, B} with filter
     * {B, C} becomes {B}. No overlap yields an empty set, and a null selection stays null.
     */
    internal fun filterSelectedLocations(filterLocationIds: Set<UUID>) {
        selectedLocationIds = selectedLocationIds?.filter { it in filterLocationIds }?.toSet()
    }

    fun clear() {
        selectedRequestId = null
    }
}
