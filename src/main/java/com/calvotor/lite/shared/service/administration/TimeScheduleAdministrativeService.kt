/*
 * Loads the administrative schedule for a date range and builds at most seven day items from it.
 * Each day holds calendar events, assigned shifts and grouped open shifts, and their click
 * handlers store the tapped item in this service's mutable fields. That state links the methods:
 * load fills unpublishedIds, which publishShifts sends, and a click sets selectedShiftInfo, which
 * save in edit mode and delete then act on, so a click must come before an edit or a delete. Other
 * methods create, update, publish and delete events, load employee requests for one event, and
 * fetch raw events and shifts for a calendar view. Results come back through fail and success
 * callbacks, and every method except publishShifts also runs a final callback in finally.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.CustomException
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarEventInfo
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.model.items.OpenShiftAdminGroupingIndex
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventEmployeeRequestAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.MobileAdministrativeScheduleRequest
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent.PublishEventsRequest
import com.calvotor.lite.shared.network.dto.personal.TimeSchedulePersonalDataRequest
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEventEmployeeRequestQuery
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.viewmodel.MainViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are delegated to Koin's inject(), which resolves each one lazily on first access
 * rather than when the service is constructed.
 */
class TimeScheduleAdministrativeService : KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()
    val selectService: SelectService by inject()
    val calendarEventSelectService: CalendarEventSelectService by inject()
    private val timeScheduleEventsAdministrativeApi: TimeScheduleEventsAdministrativeApi by inject()
    private val employeeAdministrativeApi: EmployeeAdministrativeApi by inject()
    private val timeScheduleEventEmployeeRequestAdministrativeApi: TimeScheduleEventEmployeeRequestAdministrativeApi by inject()
    val shiftSelectService: ShiftSelectService by inject()
    private val dateService: DateService by inject()
    var selectForShiftEdit = false
    /**
     * Set by groupClick when a merged open-shift item is tapped; after a successful delete, the
     * deleted event is removed from its groupedItems.
     */
    var selectedGroupItem: TimeScheduleEventDataItem? = null
    /**
     * Set by shiftClick and employeeShiftClick. While it is null, delete fails without calling the
     * API, and save in edit mode reports success without sending anything.
     */
    var selectedShiftInfo: ShiftInfo? = null
    private val timeScheduleEventsPersonalApi: TimeScheduleEventsPersonalApi by inject()
    /**
     * Replaced each time load gets past parsing the schedule, and cleared only after publishShifts
     * succeeds, so it always reflects the last loaded range.
     */
    var unpublishedIds = listOf<UUID>()

    /**
     * With no network, fail gets a translated message and a null Throwable; the finally block
     * still calls function. Any thrown error becomes a connection_failed message and is logged.
     */
    suspend fun load(dateRangeRequest: DateRangeRequest, fail: (String, Throwable?) -> Unit, function: () -> Unit, success: (items: List<TimeScheduleItem>, allowedLocationsCount: Int) -> Unit) {
        try {
            if (checkNetworkService.isNetworkAvailable().not()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                return
            }
            val employeeIds = selectService.getFilterEmployeeIds()
            val locationIds = selectService.getFilterLocationIds()
            val labels = selectService.getFilterLabels()

            // The employee filter is not part of this request; it is used only afterwards to
            // refresh the selectable employee list. first() takes the flow's first emission as the
            // whole response.
            val scheduleData = timeScheduleEventsAdministrativeApi.loadAdminSchedule(MobileAdministrativeScheduleRequest(dateRangeRequest.start, dateRangeRequest.end, selectService.getFilterPositionIds(), selectService.getFilterSkillIds(), labels?.map { it.id }, locationIds)).first()
            val calendarEvents = scheduleData.calendarEvents
            val calendarEventTypes = scheduleData.calendarEventTypes.associateBy { it.id }
            // Fired employees are dropped, and every later lookup goes through this map. Their
            // calendar events, their assigned shifts and their responses to open shifts therefore
            // never appear, while open shifts themselves still do.
            val employees = scheduleData.employees.filter { employee -> employee.fired.not() }.associateBy { it.id }
            val positions = scheduleData.positions.associateBy { it.id }
            val locations = scheduleData.locations.associateBy { it.id }
            val employeeSkills = scheduleData.employeeSkills.associateBy { it.id }
            val labelsMap = scheduleData.labels.associateBy { it.id }

            // Gives the shift selection service the full location list from this response, for
            // later shift editing.
            shiftSelectService.locations = scheduleData.locations
            val shifts = scheduleData.shifts
            // Only pending requests are kept, keyed by event id, so the responder count on an open
            // shift ignores requests that are already settled.
            val scheduleRequests = scheduleData.timeScheduleEmployeeRequests
                .filter { it.status == RequestStatus.PENDING }
                .groupBy { it.eventId }
            // events with several intervals are split into one event per interval
            val timeScheduleEvents = scheduleData.timeScheduleEvents.flatMap { event ->
                val intervals = event.intervals
                if (intervals != null && intervals.size > 1) intervals.map { interval -> event.copyWithInterval(interval) }
                else listOf(event)
            }
            val events = timeScheduleEvents
            // Events flagged shiftNotAllowedToAccount are left out, so publishShifts never sends
            // them even though they are unpublished.
            unpublishedIds = events.filter { event -> event.published.not() && event.shiftNotAllowedToAccount.not() }.mapNotNull { event -> event.id }
            val dayCounter = 0
            val days = mutableListOf<TimeScheduleItem>()
            dateRangeRequest.end.let { endDate ->
                var date = dateRangeRequest.start.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                var counter = dayCounter
                // at most 7 days, starting with the range start
                while (TargUtils.isBefore(date, endDate) && counter < 7) {
                    date = date.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    val dateItem = date
                    // The end of the one-day window; an event belongs to a day when checkInRange
                    // accepts this window.
                    val dateItemMin24 = date.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                    val calendarEventValues = calendarEvents.filter { event -> event.checkInRange(dateItem, dateItemMin24) && employees.containsKey(event.employeeId) }
                    val item = TimeScheduleItem(dateItem, addShiftClicked = {
                        dayClick(dateItem)
                    }, position = counter)
                    // Marks the day that matches the date currently selected in DateService,
                    // compared in the system time zone.
                    item.selected = TargUtils.isDatesMatching(dateService.selectedDate, date.toLocalDateTime(TimeZone.currentSystemDefault()))
                    item.schedules.addAll(calendarEventValues.map { event ->
                        val type = calendarEventTypes[event.typeId]
                        // All-day events show the translated all_day text instead of an hour
                        // range.
                        TimeScheduleEventDataItem(null, type?.color, true, "${type?.name} | ${employees[event.employeeId]?.fullName}", if (event.allDay) translateRepository.translate("all_day") else TargUtils.formatHoursMinutesRange(event.start, event.end), onClick = {
                            eventClick(event, type, employees)
                        }, descriptionText = event.description)
                    })
                    // Sorting by start puts the earliest shift first in each open-shift group
                    // below, and that first shift becomes the group's representative.
                    events.filter { event -> event.checkInRange(dateItem, dateItemMin24) }.sortedBy { it.start }.forEach { event ->
                        val hoursSpan = TargUtils.formatHoursMinutesRange(event.start, event.end)
                        val bottomText = locations[event.locationId]?.name ?: ""

                        val skills = event.skillIds?.mapNotNull { id -> employeeSkills[id] } ?: emptyList()

                        val labels_ = event.labelIds.mapNotNull { id -> labelsMap[id] }
                        val skillNames = skills.mapNotNull { it.name }
                        // The first shift template for which isMatching accepts the event supplies
                        // the item's colour. Without a match the colour is null.
                        val shift = shifts.firstOrNull { shift -> shift.isMatching(event) }
                        // A null employeeId marks an open shift. Events whose employee is not in
                        // the non-fired map match neither branch and are skipped.
                        if (event.employeeId == null) {
                            // Responders are mapped by employee id, so each person counts once.
                            // For example, three pending requests from two known employees show
                            // "responded: 2".
                            val eventRequestsForShifts = scheduleRequests[event.id] ?: emptyList()
                            val employeeRequests = eventRequestsForShifts.mapNotNull { it.employeeId }
                                .mapNotNull { employees[it] }
                                .associateBy { it.id }
                            val eventRequestText = if (employeeRequests.isNotEmpty()) " | ${translateRepository.translate("responded")}: ${employeeRequests.size}" else ""

                            val info = ShiftInfo(shift = shift, timeScheduleEvent = event, position = positions[event.positionId], skills = skills, labels = labels_, location = locations[event.locationId], requestedEmployees = employeeRequests, description = event.description)
                            item.openShifts.add(TimeScheduleEventDataItem(color = shift?.color, topText = hoursSpan + eventRequestText, bottomText = bottomText, showLocationIcon = true, timeScheduleEventId = event.id, skill = skillNames.firstOrNull(), published = event.published,
                                viewed = event.seenByEmployee, isNightShift = event.isNightShift(),
                                shiftsExchange = event.isOnShiftsExchange() || event.shiftNotAllowedToEmployee,
                                employeeRequestExists = employeeRequests.isNotEmpty(), openShift = true, shiftNotAllowedToAccount = event.shiftNotAllowedToAccount, shiftNotAllowedToEmployee = event.shiftNotAllowedToEmployee, employeeNotAllowedToAccount = event.employeeNotAllowedToAccount, descriptionText = event.description, onClick = { shiftClick(info) }))
                        } else if (employees.containsKey(event.employeeId)) {
                            // Assigned shifts carry their single employee in employees instead of
                            // requestedEmployees.
                            val info = ShiftInfo(shift = shift, timeScheduleEvent = event, position = positions[event.positionId], skills = skills, labels = labels_, location = locations[event.locationId], employees = employees[event.employeeId]?.let { listOf(it) } ?: emptyList(), description = event.description)
                            item.schedules.add(TimeScheduleEventDataItem(color = shift?.color, topText = "$hoursSpan | ${employees[event.employeeId]?.fullName}", bottomText = bottomText, showLocationIcon = true, skill = skillNames.firstOrNull(), published = event.published, viewed = event.seenByEmployee, isNightShift = event.isNightShift(),
                                shiftsExchange = event.isOnShiftsExchange() || event.shiftNotAllowedToEmployee, shiftNotAllowedToAccount = event.shiftNotAllowedToAccount, shiftNotAllowedToEmployee = event.shiftNotAllowedToEmployee, employeeNotAllowedToAccount = event.employeeNotAllowedToAccount, descriptionText = event.description, onClick = { employeeShiftClick(info) }))
                        }
                    }
                    // Open shifts with the same text, location, skill and published flag merge
                    // into one item. A shift with responders gets a new random UUID in its key, so
                    // it always stays on its own. The first shift's copy represents the group. For
                    // groups larger than one, that copy gets the list, a "shifts: N |" prefix and
                    // a groupClick handler in place of shiftClick. For example, three identical
                    // unpublished open shifts become one item showing "shifts: 3".
                    item.openShifts = item.openShifts.groupBy { shift -> OpenShiftAdminGroupingIndex(shift.topText, shift.bottomText, shift.skill, shift.published, if (shift.employeeRequestExists) UUID() else null) }
                            .map { (_, values) -> values[0].copy().apply { if (values.size > 1) { groupedItems = values; topText = "${translateRepository.translate("shifts")}: ${values.size} | $topText" ; onClick = { groupClick(this) } } } }.toMutableList()
                    days += item
                    counter++
                }
            }
            // When an employee filter is set and its ids differ from the returned non-fired
            // employees, the selectable employee list is replaced with the employees from this
            // response.
            employeeIds?.let {
                val filterIds = it.toSet()
                val allIds = employees.values.map { employee -> employee.id }.toSet()
                if (filterIds != allIds)
                    selectService.employees = ArrayList(employees.values)
            }

            // count allowed locations, limited to the selected ones when any of them is allowed
            val accountAllowedLocIds = scheduleData.accountAllowedLocationIds
            val accountAllowedLocIdsMap = accountAllowedLocIds.associateWith { it }
            // For example, if the account allows A, B and C: selecting B and D counts 1, selecting
            // only D counts 3 because no selected location is allowed, and having no filter also
            // counts 3.
            val locIds = locationIds?.filter { accountAllowedLocIdsMap.containsKey(it) }?.associateWith { it }
            val accountAllowedLocationIds = accountAllowedLocIds.filter { locIds == null || locIds.isEmpty() || locIds[it] != null }

            success(days, accountAllowedLocationIds.size)
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            function()
        }
    }

    /**
     * When isEdit is false, a new event is created. When it is true, the event is updated only if
     * a shift is selected, and the server's returned event replaces the one held in that ShiftInfo
     * so the open details show the saved version.
     */
    suspend fun save(event: TimeScheduleEvent, fail: (String) -> Unit, function: () -> Unit, success: () -> Unit, isEdit: Boolean) {
        try {
            if (checkNetworkService.isNetworkAvailable().not()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }
            when (isEdit) {
                false -> {
                    timeScheduleEventsAdministrativeApi.createEvent(event).first()
                    success()
                }
                true -> {
                    selectedShiftInfo?.let { shiftInfo ->
                        val editedEvent = timeScheduleEventsAdministrativeApi.updateEvent(event).first()
                        shiftInfo.timeScheduleEvent = editedEvent
                        success()
                    } ?: run {
                        success()
                    }
                }
            }
        } catch (ex: Throwable) {
            // The checks run in order. A 422 or 409 response therefore reports wrong data or
            // intersecting shifts even if its body mentions "fired", and CustomException passes
            // its own message through, or an empty one.
            when {
                ex is CustomException -> fail(ex.message ?: "")
                ex is ApiException && ex.responseCode == 422 -> fail(translateRepository.translate("entered_wrong_data"))
                (ex is ApiException && ex.responseCode == 409) -> fail(translateRepository.translate("intersecting_shifts"))
                ex is ApiException && ex.responseBody.contains("fired") -> fail(translateRepository.translate("employee_is_fired"))
                else -> fail(translateRepository.translate("connection_failed"))
            }
            logService.log(ex)
        } finally {
            function()
        }
    }

    /**
     * Sends the ids gathered by the last load. Unlike the other calls, it has no network check and
     * no completion callback, and the ids stay in place if the call fails.
     */
    suspend fun publishShifts(fail: (String) -> Unit, success: () -> Unit) {
        try {
            timeScheduleEventsAdministrativeApi.publishShifts(PublishEventsRequest(unpublishedIds)).first()
            unpublishedIds = emptyList()
            success()
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(ex)
        }
    }

    /**
     * The event to delete comes only from selectedShiftInfo. When no event id is present, fail
     * runs and the method returns early, but function in finally still runs.
     */
    suspend fun delete(fail: (String) -> Unit, function: () -> Unit, success: () -> Unit) {
        try {
            val eventId = selectedShiftInfo?.timeScheduleEvent?.id
            eventId?.let { timeScheduleEventsAdministrativeApi.deleteEvent(it).first() } ?: run { fail(translateRepository.translate("connection_failed")); return }

            // Keeps the selected group consistent after deletion by removing the deleted event
            // from the group's list. The group item itself stays selected.
            selectedGroupItem?.let { groupItem ->
                groupItem.groupedItems = groupItem.groupedItems?.filter { item -> item.timeScheduleEventId != eventId } ?: emptyList()
            }

            success()
            // Emitted only after success, telling listeners on MainViewModel's shared flow that
            // request data should be refreshed.
            MainViewModel.updateRequestsFlow.tryEmit(true)
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(ex)
        } finally {
            function()
        }
    }

    /**
     * The date range comes from DateService rather than from the caller. The employee list and the
     * requests are combined, and success runs inside the transform for the first combined value
     * only, because first() then stops collecting.
     */
    suspend fun loadScheduleRequestsForEvent(eventId: UUID, fail: (String, Throwable?) -> Unit, function: () -> Unit, success: (requests: List<TimeScheduleEmployeeRequest>, employees: List<Employee>) -> Unit) {
        try {
            val dateRangeRequest = dateService.calculateDateRangeRequest()
            val employeeIds = selectService.getFilterEmployeeIds()

            combine(employeeAdministrativeApi.getEmployees(), timeScheduleEventEmployeeRequestAdministrativeApi.findAllByEmployeeAndInRange(TimeScheduleEventEmployeeRequestQuery(dateRangeRequest.start, dateRangeRequest.end, employeeIds?.toSet()))) { employees, scheduleRequests ->
                val employeesMap = employees.associateBy { it.id }
                // Requests without an employee, or from employees missing from the returned list,
                // are discarded.
                val scheduleRequestsToMap = scheduleRequests.filter { request -> val employeeId = request.employeeId
                    employeeId != null && employeesMap.containsKey(employeeId)
                }
                        .filter { request -> val employeeId = request.employeeId
                            // keep only employees whose first request belongs to this event
                            val userHasScheduleRequestsWithTheSameDayAndStatus = scheduleRequests.find { it.employeeId == employeeId }
                            if (userHasScheduleRequestsWithTheSameDayAndStatus == null)
                                return@filter true
                            // "First" means first in the order the server returned the requests.
                            // Of a kept employee, only the requests for this event pass.
                            val itIsFirstRequestOfTheSameDay = userHasScheduleRequestsWithTheSameDayAndStatus.eventId == eventId
                            return@filter itIsFirstRequestOfTheSameDay && request.eventId == eventId
                        }
                // Employees come out in request order, one per kept request, so someone with two
                // requests for this event appears twice.
                val filteredEmployees = scheduleRequestsToMap.mapNotNull { it.employeeId }
                        .mapNotNull { employeesMap[it] }
                success(scheduleRequestsToMap, filteredEmployees)
            }.first()
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"), ex)
            logService.log(ex)
        } finally {
            function()
        }
    }

    // A day's add button starts a new shift on that day, not an edit of the last one.
    private fun dayClick(date: Instant) {
        shiftSelectService.clear()
        shiftSelectService.initDatesWithDate(date)
    }

    /**
     * Marks the selection as administrative and attaches the event's employee, looked up in the
     * non-fired map from the load that built the item.
     */
    private fun eventClick(event: TimeCalendarEvent, type: TimeCalendarEventType?, employees: Map<UUID, Employee>) {
        calendarEventSelectService.calendarEventInfoPersonal = false
        calendarEventSelectService.selectedInfo = CalendarEventInfo(event = event, type = type, employee = employees[event.employeeId])
    }

    /**
     * Open-shift items call this one and assigned shifts call employeeShiftClick; both only store
     * the ShiftInfo that save and delete later use.
     */
    private fun shiftClick(info: ShiftInfo) {
        selectedShiftInfo = info
    }

    private fun employeeShiftClick(info: ShiftInfo) {
        selectedShiftInfo = info
    }

    /**
     * Receives the group's representative copy, the same object whose groupedItems delete later
     * trims.
     */
    private fun groupClick(item: TimeScheduleEventDataItem) {
        selectedGroupItem = item
    }

    /**
     * The personal path drops events that have no employee, so open shifts are excluded. The
     * administrative path keeps all events and applies the position, skill and location filters,
     * but not labels. Neither path splits multi-interval events or removes fired employees, and
     * both sort events by start.
     */
    suspend fun loadForCalendar(dateRangeRequest: DateRangeRequest, fail: (String) -> Unit, success: (timeScheduleEvents: List<TimeScheduleEvent>, shifts: List<Shift>) -> Unit, function: () -> Unit, isPersonal: Boolean = true) {
        try {
            var events: List<TimeScheduleEvent>
            var shifts: List<Shift>

            if (isPersonal){
                val scheduleData = timeScheduleEventsPersonalApi.loadPersonalSchedule(TimeSchedulePersonalDataRequest(dateRangeRequest.start, dateRangeRequest.end)).first()
                events = scheduleData.timeScheduleEvents.filter{it.employeeId!=null }.sortedBy { it.start }
                shifts = scheduleData.shifts
            }
            else {
                val scheduleData = timeScheduleEventsAdministrativeApi.loadAdminSchedule(MobileAdministrativeScheduleRequest(dateRangeRequest.start, dateRangeRequest.end, selectService.getFilterPositionIds(), selectService.getFilterSkillIds(), locationIds = selectService.getFilterLocationIds())).first()
                events = scheduleData.timeScheduleEvents.sortedBy { it.start }
                shifts = scheduleData.shifts
            }
            success(events, shifts)
        } catch (ex: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(ex)
        } finally {
            function()
        }
    }

}
