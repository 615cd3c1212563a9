/*
 * Builds the signed-in employee's personal schedule from one server response and sends open-shift
 * and cancel requests through the personal APIs. load splits multi-interval events, reports unseen
 * assigned shifts through a dialog callback and saves their ids in seenRequest, then builds at
 * most seven day items that keep assigned shifts apart from open shifts, which are grouped by
 * display text. Click handlers on those items write the selected* fields, and
 * createOpenShiftRequest, createTimeScheduleCancelRequest and removeTimeScheduleRequest read them,
 * so a selection must come before those calls do anything. load and the four request methods check
 * connectivity first, report errors through fail and call finality in finally. The three
 * request-changing methods that succeed then emit on MainViewModel.updateRequestsFlow.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.model.items.OpenShiftPersonalGroupingIndex
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.personal.TimeScheduleCancelRequestsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.personal.TimeSchedulePersonalDataRequest
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEventConfirmationRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.network.mappers.TimeScheduleMapper
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Selection state lives in the instance, so a request method only sees a selection made through
 * items built by load on this same instance.
 */
class TimeSchedulePersonalService : KoinComponent {
    private val translateRepository: ITranslateRepository by inject()

    private val logService: ILogService by inject()

    private val checkNetworkService: ICheckNetworkService by inject()

    private val timeScheduleEventsPersonalApi: TimeScheduleEventsPersonalApi by inject()

    private val timeScheduleEventEmployeeRequestPersonalApi: TimeScheduleEventEmployeeRequestPersonalApi by inject()

    private val timeScheduleCancelRequestsPersonalApi: TimeScheduleCancelRequestsPersonalApi by inject()

    private val dateService: DateService by inject()

    internal val calendarEventSelectService: CalendarEventSelectService by inject()

    /**
     * Supplies the employee id that is written onto every outgoing open-shift and cancel request
     * input.
     */
    private val securityService: SecurityService by inject()

    /**
     * Holds the ids of unseen assigned events found by the last load that had any. It is the
     * default argument of seenRequest(), so calling seenRequest() after load confirms them. load
     * never clears it, so it keeps its old value when no unseen shifts come back.
     */
    var seenRequest : List<UUID>? = null

    /**
     * Replaced on every load and null before the first one. Lookups use ?.get, so an unknown type
     * id gives null colour and name rather than an error.
     */
    var timeCalendarEventTypeById: Map<UUID, TimeCalendarEventType>? = null

    /**
     * Set only by an open-shift item's click handler. It is the key that create and remove use to
     * find the grouped item and the map entry.
     */
    internal var selectedOpenShift: TimeScheduleEvent? = null

    /**
     * The request tied to the selected open shift. createOpenShiftRequest replaces it and
     * removeTimeScheduleRequest restores it from previousOpenShiftRequest, so only one step of
     * history is kept.
     */
    var selectedOpenShiftRequest: TimeScheduleEmployeeRequest? = null

    var previousOpenShiftRequest: TimeScheduleEmployeeRequest? = null

    /**
     * Rebuilt from each load. Create adds entries and remove writes back the previous request,
     * which may be null, under a key that may be null. Open-shift click handlers read it when
     * clicked, so they see changes made after load.
     */
    internal var scheduleRequestsByScheduleEventId = mutableMapOf<UUID?, TimeScheduleEmployeeRequest?>()

    /**
     * Set by an assigned shift's click handler and read by createTimeScheduleCancelRequest.
     */
    var selectedScheduleEvent: TimeScheduleEvent? = null

    /**
     * The cancel request for the selected event, or null when none passed load's status filter.
     */
    var selectedScheduleCancelRequest: TimeScheduleCancelRequest? = null

    var previousScheduleCancelRequest: TimeScheduleCancelRequest? = null

    /**
     * Set only when a grouped open-shift item is clicked. Its groupedItems are the original
     * per-shift items, and create and remove change them in place.
     */
    var selectedGroupItem: TimeScheduleEventDataItem? = null

    var selectedShiftInfo: ShiftInfo? = null

    /**
     * The default is read at call time, so it sends whatever ids the last load saved.
     */
    suspend fun seenRequest(
        request : List<UUID>? = seenRequest,
    ){
        try {
            // A null or empty list sends nothing. The field is not cleared after a send.
            if (!request.isNullOrEmpty()){
                timeScheduleEventsPersonalApi.seenConfirmationRequest(
                    TimeScheduleEventConfirmationRequest(
                        request
                    )
                ).first()
            }
        } catch (e: Exception) {
            // Any failure is only logged. The caller is not told, and it cannot retry from here.
            logService.log(e)
        }
    }

    /**
     * Callbacks run in this order on success: newShiftsDetected at most once, then success.
     * finality always runs last, even after an early return or a failure.
     */
    suspend fun load(
        dateRangeRequest: DateRangeRequest,
        fail: (message: String, throwable: Throwable?) -> Unit,
        finality: () -> Unit,
        success: (success: List<TimeScheduleItem>) -> Unit,
        newShiftsDetected: (dialogCallback: DialogCallback) -> Unit
    ) {
        try {
            // Offline gives fail with a null throwable. success is not called, but finally still
            // runs finality.
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                return
            }

            // first() waits for the flow's first emission. That single response supplies every
            // list used below.
            val response = timeScheduleEventsPersonalApi.loadPersonalSchedule(
                TimeSchedulePersonalDataRequest(
                    dateRangeRequest.start,
                    dateRangeRequest.end
                )
            ).first()

            // Only confirmed calendar requests are dropped. Every other status is shown as a
            // request item.
            val timeCalendarRequests = response.timeCalendarRequests
                .filter { it.status != RequestStatus.CONFIRMED }

            val shifts = response.shifts

            val timeCalendarEvents = response.timeCalendarEvents

            val timeCalendarTypes = response.timeCalendarEventTypes

            // Stored in the field because the lambdas built below receive their type directly,
            // while later loads replace the map as a whole.
            timeCalendarEventTypeById = timeCalendarTypes.associateBy { it.id }

            val locationById = response.locations.associateBy { it.id }
            val employeeSkillById = response.employeeSkills.associateBy { it.id }
            val labelById = response.labels.associateBy { it.id }
            val positionById = response.positions.associateBy { it.id }

            // associateBy keeps the last request for each eventId, so when there are duplicates
            // the later request wins.
            val scheduleEmployeeRequestByScheduleEventId = response.scheduleEmployeeRequests.associateBy { it.eventId }

            val scheduleEvents = response.timeScheduleEvents

            // Replaces the whole map, so entries added by createOpenShiftRequest since the last
            // load are dropped unless the server returns them.
            scheduleRequestsByScheduleEventId = scheduleEmployeeRequestByScheduleEventId.toMutableMap()

            // Statuses other than PENDING, APPROVED and DISMISSED are ignored, so such shifts show
            // no cancel status and their click selects a null cancel request.
            val cancelRequestsByScheduleEventId = response.scheduleCancelRequests
                .filter { it.status == RequestStatus.PENDING || it.status == RequestStatus.APPROVED || it.status == RequestStatus.DISMISSED }
                .associateBy { it.eventId }

            val calendarRequestResult = mutableListOf<TimeScheduleItem>()

            // An event with several intervals is split into one event per interval
            val scheduleEventList = mutableListOf<TimeScheduleEvent>()
            // Events with null, empty or one-element intervals pass through unchanged. An event
            // with three intervals becomes three copies from copyWithInterval, and each copy is
            // placed on its own day below.
            for (scheduleEvent in  scheduleEvents) {
                val intervals = scheduleEvent.intervals
                if(!intervals.isNullOrEmpty()){
                    if(intervals.size > 1){
                        scheduleEventList += intervals.map { scheduleEvent.copyWithInterval(it) }
                    } else{
                        scheduleEventList += scheduleEvent
                    }
                } else{
                    scheduleEventList += scheduleEvent
                }
            }

            // Only assigned events (employeeId set) can trigger the dialog; open shifts never do.
            // The filter runs on the split list, so a two-interval event gives two lines and its
            // id twice.
            val shiftNotSeen = scheduleEventList
                .filter { it.employeeId != null && !it.seenByEmployee }

            if(shiftNotSeen.isNotEmpty()) {
                val scheduleChangedTitle = translateRepository.translate("your_schedule_changed")

                // Each line reads "date | time range | location", sorted by start. The location
                // part is left out when the name is null or empty, and a null start gives an empty
                // date part.
                val shiftsChangedText = shiftNotSeen
                    .sortedBy { it.start }
                    .map { scheduleEvent ->
                        val shiftDate = scheduleEvent.start?.let {
                            TargUtils.formatDay(it)
                        } ?: ""

                        val shiftTimeRange = TargUtils.formatHoursMinutesRange( scheduleEvent.start,  scheduleEvent.end)

                        val location = locationById[scheduleEvent.locationId]

                        val locationName = location?.name

                        if (!locationName.isNullOrEmpty()) {
                            "$shiftDate | $shiftTimeRange | $locationName"
                        } else {
                            "$shiftDate | $shiftTimeRange"
                        }
                    }

                // Called inside load before success, with one message line per unseen shift.
                newShiftsDetected.invoke(
                    DialogCallback(
                        title = scheduleChangedTitle,
                        message = shiftsChangedText.joinToString("\n")
                    )
                )

                // load itself sends no confirmation. The caller must call seenRequest() to report
                // these ids.
                seenRequest = shiftNotSeen.mapNotNull { it.id }
            }

            // Starts one day early because the day is advanced at the beginning of each iteration
            var currentDay = dateRangeRequest.start.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())

            // index is both the item's position and the counter that stops the loop at seven days.
            var index = 0

            // The test uses the day before the one about to be built, so the day equal to end can
            // still get an item. Because of the index limit, a 30-day range still yields only
            // seven items, positions 0 to 6.
            while (TargUtils.isBefore(currentDay, dateRangeRequest.end) && index < 7) {
                // Each step adds one calendar day in the device's current time zone.
                currentDay = currentDay.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                // Each day's window is [start, start + 1 day), passed to checkInRange.
                // checkInRange decides how events that cross a boundary are treated.
                val start = currentDay
                val end = currentDay.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())

                val calendarEvents = timeCalendarEvents
                    .filter { it.checkInRange(start, end)  }

                val timeCalendarRequestsList = timeCalendarRequests
                    .filter { it.checkInRange(start, end) }

                // One item per day, even when the day has no events.
                val item = TimeScheduleItem(date = start, position = index).apply {
                    // Marks the day that TargUtils.isDatesMatching finds equal to
                    // dateService.selectedDate, after converting to local time in the system zone.
                    selected = TargUtils.isDatesMatching(
                        dateService.selectedDate,
                        currentDay.toLocalDateTime(TimeZone.currentSystemDefault())
                    )

                    // All-day events show the translated "all_day" text instead of a time range.
                    // Colour and name come from the event type and are null when the type is
                    // unknown.
                    val calendarEventDataItems = calendarEvents
                        .map { calendarEvent ->

                            val timeCalendarEventType = timeCalendarEventTypeById?.get(calendarEvent.typeId)

                            TimeScheduleEventDataItem(
                                color = timeCalendarEventType?.color,
                                calendarEvent = true,
                                topText = timeCalendarEventType?.name,
                                bottomText = if (calendarEvent.allDay) {
                                    translateRepository.translate("all_day")
                                } else {
                                    TargUtils.formatHoursMinutesRange(
                                        calendarEvent.start,
                                        calendarEvent.end
                                    )
                                },
                                descriptionText = calendarEvent.description,
                                onClick = LoadCalendarEventInfoLambda(
                                    this@TimeSchedulePersonalService,
                                    calendarEvent,
                                    timeCalendarEventType
                                )
                            )
                        }

                    // schedules is filled in this order: calendar events, then calendar requests,
                    // then assigned shifts sorted by start.
                    schedules.addAll(calendarEventDataItems)

                    // Requests differ from events by carrying requestStatus, having no description
                    // and using a request-info click lambda.
                    val timeCalendarRequestDataItems = timeCalendarRequestsList
                        .map { calendarRequest ->

                            val timeCalendarEventType = timeCalendarEventTypeById?.get(calendarRequest.typeId)

                            TimeScheduleEventDataItem(
                                color = timeCalendarEventType?.color,
                                calendarEvent = true,
                                topText = timeCalendarEventType?.name,
                                bottomText = if (calendarRequest.allDay) {
                                    translateRepository.translate("all_day")
                                } else {
                                    TargUtils.formatHoursMinutesRange(
                                        calendarRequest.start,
                                        calendarRequest.end
                                    )
                                },
                                requestStatus = calendarRequest.status,
                                descriptionText = null,
                                onClick = LoadEmployeeRequestInfoLambda(
                                    this@TimeSchedulePersonalService,
                                    calendarRequest,
                                    timeCalendarEventType
                                )
                            )
                        }

                    schedules.addAll(timeCalendarRequestDataItems)

                    // Uses the split list, so a multi-interval event only shows on the days its
                    // intervals fall on.
                    val filteredScheduleEvents = scheduleEventList
                        .filter { it.checkInRange(start, end) }

                    filteredScheduleEvents
                        .sortedBy { it.start }
                        .forEach { scheduleEvent ->
                            val topText = TargUtils.formatHoursMinutesRange(
                                scheduleEvent.start,
                                scheduleEvent.end
                            )

                            val location = locationById[scheduleEvent.locationId]

                            val bottomText = location?.name ?: ""

                            // The first shift template for which isMatching returns true. With
                            // none, the item's colour is null.
                            val shift = shifts.firstOrNull { it.isMatching(scheduleEvent) }

                            // skillIds is nullable while labelIds is not. Unknown ids are dropped
                            // in both, and only the first skill's name is shown.
                            val skills = scheduleEvent.skillIds?.mapNotNull { employeeSkillById[it] } ?: emptyList()

                            val labels = scheduleEvent.labelIds.mapNotNull { labelById[it] }

                            val skill = skills.firstOrNull()
                            val skillName = skill?.name

                            // Bundles the related records for a detail view. It reaches callers
                            // through selectedShiftInfo when the item is clicked.
                            val shiftInfo = ShiftInfo(
                                shift = shift,
                                timeScheduleEvent = scheduleEvent,
                                position = positionById[scheduleEvent.positionId],
                                skills = skills,
                                labels = labels,
                                location = location,
                                description = scheduleEvent.description
                            )

                            TimeScheduleEventDataItem(
                                color = shift?.color,
                                descriptionText = scheduleEvent.description,
                                calendarEvent = false,
                                topText = topText,
                                bottomText = bottomText,
                                skill = skillName,
                                showLocationIcon = true,
                                published = scheduleEvent.published,
                                shiftNotAllowedToAccount = scheduleEvent.shiftNotAllowedToAccount,
                                isNightShift = scheduleEvent.isNightShift(),
                            ).apply {

                                // Approved requests are shown without a status

                                if (scheduleEvent.employeeId != null) {
                                    // Only assigned shifts add their calculated working time; open
                                    // shifts add none.
                                    workingTime += scheduleEvent.calculateWorkingTime()

                                    val timeScheduleCancelRequest = cancelRequestsByScheduleEventId[scheduleEvent.id]

                                    // Approved cancel requests show no status. For example, a
                                    // DISMISSED request shows DISMISSED and an APPROVED one shows
                                    // nothing.
                                    this@apply.requestStatus = timeScheduleCancelRequest?.status?.
                                    let { status -> if (status != RequestStatus.APPROVED) status else null }

                                    // The handler captures this load's cancel request. If there is
                                    // none it sets null, which createTimeScheduleCancelRequest
                                    // then stores as the previous value.
                                    onClick = {
                                        selectedShiftInfo = shiftInfo
                                        selectedScheduleEvent = scheduleEvent
                                        selectedScheduleCancelRequest = timeScheduleCancelRequest
                                    }

                                    schedules.add(this)
                                } else {
                                    // Shifts without an employee go to the open shifts
                                    val timeScheduleEmployeeRequest = scheduleEmployeeRequestByScheduleEventId[scheduleEvent.id]

                                    // The request button appears only when there is no request at
                                    // all, so even an approved request hides it. The hand icon
                                    // appears only for PENDING.
                                    openShifts.add(this.apply {
                                        this.timeScheduleEventId = scheduleEvent.id
                                        this@apply.requestStatus = timeScheduleEmployeeRequest?.status
                                            ?.let { status -> if (status != RequestStatus.APPROVED) status else null }
                                        requestButtonRequired = timeScheduleEmployeeRequest == null
                                        handIconRequired = timeScheduleEmployeeRequest?.status == RequestStatus.PENDING
                                        // Reads the map at click time rather than the value
                                        // captured at load, so a request created later through
                                        // createOpenShiftRequest is picked up.
                                        onClick = {
                                            selectedShiftInfo = shiftInfo
                                            selectedOpenShift = scheduleEvent
                                            selectedOpenShiftRequest = scheduleRequestsByScheduleEventId[scheduleEvent.id]
                                        }
                                    })
                                }
                            }
                        }

                    // Items with the same top text, bottom text and skill and no request status
                    // share a key. Any item with a status gets a fresh random UUID in its key so
                    // it stays separate. For example, three unrequested shifts with the same
                    // hours, location and skill become one item, while a pending one beside them
                    // stays alone.
                    openShifts = openShifts
                        .groupBy {

                            OpenShiftPersonalGroupingIndex(
                                topText = it.topText,
                                bottomText = it.bottomText,
                                skill = it.skill,
                                unique = if (it.requestStatus != null) UUID() else null
                            )
                        }
                        .map { (_, shifts) ->
                            val firstShift = shifts.first().copy()
                            // A single-item group keeps its own click handler, request button and
                            // status.
                            if (shifts.size > 1) {
                                firstShift.apply {
                                    // groupedItems holds the original items with their own
                                    // handlers. Selecting one of them is what sets
                                    // selectedOpenShift.
                                    groupedItems = shifts

                                    // For example, three shifts give the translated "shifts"
                                    // label, then ": 3 | ", then the shared time range.
                                    topText = "${translateRepository.translate("shifts")}: ${shifts.size} | ${topText}"
                                    requestButtonRequired = false

                                    // Clicking the group only records it. Requests are made from
                                    // the items inside it.
                                    onClick = {
                                        selectedGroupItem = this
                                    }
                                }
                            } else {
                                firstShift
                            }
                        }
                        .toMutableList()
                }

                // Items are appended in day order, matching their position values.
                calendarRequestResult.add(item)
                index++
            }

            // Called only after every day is built.
            success.invoke(calendarRequestResult)
        } catch (throwable: Throwable) {
            // Any throwable lands here, including one thrown by success or newShiftsDetected. fail
            // is then called after those callbacks have already run.
            fail(translateRepository.translate("connection_failed"), throwable)
            logService.log(throwable)
        } finally {
            finality()
        }
    }

    /**
     * With no selectedOpenShift nothing is sent and neither success nor fail runs; only finality
     * does.
     */
    suspend fun createOpenShiftRequest(
        fail: (message: String) -> Unit,
        finality: () -> Unit,
        success: () -> Unit
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }

            selectedOpenShift?.let { openShift ->
                previousOpenShiftRequest = selectedOpenShiftRequest

                // previous is saved before the call, so if the call throws, previous already
                // equals the unchanged selected request.
                selectedOpenShiftRequest =  timeScheduleEventEmployeeRequestPersonalApi.createOpenShiftRequest(
                    TimeScheduleMapper.toRequestInput(openShift).apply {
                        // The employee id from securityService is set on the mapper's input before
                        // sending.
                        employeeId = securityService.getEmployeeId()
                    }
                ).first()

                // Mark the matching grouped item as requested
                selectedGroupItem?.groupedItems?.let {
                    // Matches by event id, so a selectedGroupItem left from an earlier group click
                    // changes nothing unless it holds this shift. Items outside that group are not
                    // updated here.
                    val requestStatusGroupItem = it.firstOrNull { item -> item.timeScheduleEventId == openShift.id }

                    requestStatusGroupItem?.apply {
                        requestStatus = RequestStatus.PENDING
                        handIconRequired = true
                        requestButtonRequired = false
                    }
                }

                // Keep the request so it can be removed later
                scheduleRequestsByScheduleEventId[openShift.id] = selectedOpenShiftRequest

                // success runs before the emit, and tryEmit does not suspend.
                success.invoke()

                MainViewModel.updateRequestsFlow.tryEmit(true)
            }
        } catch (throwable: Throwable) {
            // The mapping is done by matching text in the response body, and "fired" is checked
            // first. Errors here are not logged, unlike in the other request methods.
            fail(
                when {
                    throwable is ApiException
                            && throwable.responseBody.contains("fired") -> {
                        translateRepository.translate("employee_is_fired")
                    }

                    throwable is ApiException
                            && throwable.responseBody.contains("Time schedule event is in the past") -> {
                        translateRepository.translate("cannot_request_shift_in_the_past")
                    }

                    else -> {
                        translateRepository.translate("connection_failed")
                    }
                }
            )
        } finally {
            finality()
        }
    }

    /**
     * Creates a cancel request for selectedScheduleEvent. Nothing is sent when no assigned shift
     * is selected.
     */
    suspend fun createTimeScheduleCancelRequest(
        selectedEmployees: List<Employee>,
        fail: (message: String) -> Unit,
        finality: () -> Unit,
        success: () -> Unit
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }

            // Here openShift holds the assigned event taken from selectedScheduleEvent.
            selectedScheduleEvent?.let { openShift ->
                previousScheduleCancelRequest = selectedScheduleCancelRequest

                selectedScheduleCancelRequest = timeScheduleCancelRequestsPersonalApi.create(
                    TimeScheduleMapper.toCancelRequestInput(openShift).apply {
                        employeeId = securityService.getEmployeeId()
                        // Duplicate employees collapse in the set. An empty selection sends an
                        // empty eligible set.
                        eligibleEmployees = selectedEmployees.map { it.id }.toSet()
                        employeeAnswers = emptySet()
                    }
                ).first()

                success.invoke()

                MainViewModel.updateRequestsFlow.tryEmit(true)
            }
        } catch (throwable: Throwable) {
            // The past-event error gets its own message and is not logged; every other error is
            // logged.
            if (throwable is ApiException
                &&  throwable.responseBody.contains("Time schedule event is in the past")) {
                fail(translateRepository.translate("cannot_cancel_shift_in_the_past"))
            } else {
                fail(translateRepository.translate("connection_failed"))
                logService.log(throwable)
            }
        } finally {
            finality()
        }
    }

    suspend fun removeTimeScheduleCancelRequest(
        id: UUID?,
        fail: (message: String) -> Unit,
        finality: () -> Unit,
        success: () -> Unit
    ) {
        try {
            // A null id also gives the network-required message, and no delete is sent.
            if (!checkNetworkService.isNetworkAvailable() || id == null) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }

            timeScheduleCancelRequestsPersonalApi.delete(id).first()

            // Restores only one step back. Repeated creates leave just the most recent previous
            // value.
            selectedScheduleCancelRequest = previousScheduleCancelRequest

            success.invoke()

            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (throwable: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(throwable)
        } finally {
            finality()
        }
    }

    suspend fun removeTimeScheduleRequest(
        id: UUID?,
        fail: (message: String) -> Unit,
        finality: () -> Unit,
        success: () -> Unit
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable() || id == null) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }

            timeScheduleEventEmployeeRequestPersonalApi.delete(id).first()

            // Like the cancel case, only one previous request is kept.
            selectedOpenShiftRequest = previousOpenShiftRequest

            // Reset the request state of the matching grouped item
            selectedGroupItem?.groupedItems?.let {
                // Matched against selectedOpenShift's id, so the result depends on which open
                // shift was last clicked.
                val requestStatusGroupItem = it.firstOrNull { item -> item.timeScheduleEventId == selectedOpenShift?.id }

                requestStatusGroupItem?.apply {
                    requestStatus = null
                    handIconRequired = false
                    requestButtonRequired = true
                }
            }

            // Restore the previous request for the open shift
            scheduleRequestsByScheduleEventId[selectedOpenShift?.id] = selectedOpenShiftRequest

            success.invoke()

            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (throwable: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(throwable)
        } finally {
            finality()
        }
    }
}
