/*
 * Loads time-tracking confirmations for administrators and for the signed-in employee, keeps the
 * current selection in mutable fields, and sends confirmation status changes to the server. A
 * typical path starts with loadConfirmations, whose item click handlers fill selectedEmployee and
 * selectedConfirmations. loadEmployeeScheduleForDate then reads selectedEmployee, and
 * partiallyConfirm reads selectedConfirmation. Each suspend method reports through callbacks: fail
 * for a missing network or a thrown error, success or updated after the server replies, and
 * onFinished from a finally block. loadConfirmationsForEmployeeInRange merges pairs of partial
 * confirmations and builds one day entry per date in the requested range.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils.betweenIncludingStartEnd
import com.calvotor.lite.shared.common.TargUtils.format
import com.calvotor.lite.shared.common.TargUtils.formatHoursMinutesDuration
import com.calvotor.lite.shared.common.TargUtils.isDatesMatching
import com.calvotor.lite.shared.common.TargUtils.toConfirmationListItem
import com.calvotor.lite.shared.common.TargUtils.toStartLocalDate
import com.calvotor.lite.shared.model.ConfirmationActionType
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.network.api.administration.ConfirmationsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.ConfirmationsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.PersonalRangeRequest
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import com.calvotor.lite.shared.network.dto.administration.timeScheduleEvent.TimeScheduleEventAdministrativeRequest
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationInterval
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationStatus
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationUpdateRequest
import com.calvotor.lite.shared.network.dto.confirmations.TimeTrackingPartialConfirmationRequest
import com.calvotor.lite.shared.network.dto.personal.TimeScheduleEventRequest
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItem
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItemDay

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily through Koin, so each one is looked up on first use rather than
 * at construction.
 */
class TimeTrackingConfirmationService : KoinComponent {
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()
    private val contoursService: ContoursService by inject()
    private val dateService: DateService by inject()
    private val confirmationsAdministrativeApi: ConfirmationsAdministrativeApi by inject()
    private val timeScheduleEventsAdministrativeApi: TimeScheduleEventsAdministrativeApi by inject()
    private val confirmationsPersonalApi: ConfirmationsPersonalApi by inject()
    private val timeScheduleEventsPersonalApi: TimeScheduleEventsPersonalApi by inject()
    private val securityService: SecurityService by inject()

    /**
     * partiallyConfirm acts on this value; while it is null, that method calls only onFinished.
     */
    var selectedConfirmation: Confirmation? = null
    var actionType: ConfirmationActionType = ConfirmationActionType.CONFIRM
    /**
     * Set by the click handlers built in loadConfirmations. Its id selects the employee whose
     * schedule and confirmations loadEmployeeScheduleForDate fetches.
     */
    var selectedEmployee: Employee? = null
    /**
     * Written by the click handlers of loadConfirmations and replaced again by
     * loadEmployeeScheduleForDate with that employee's confirmations for the requested date.
     */
    var selectedConfirmations: List<Confirmation>? = null
    /**
     * Set when an item produced by loadConfirmationsForEmployeeInRange is clicked.
     */
    var selectedPartialConfirmationItem: ConfirmationListItem? = null
    /**
     * Fetches the administrative summary for the given instant and turns it into one list item per
     * employee, sorted by header.
     */
    suspend fun loadConfirmations(
        date: Instant = Clock.System.now(),
        fail: (message: String, e: Throwable?) -> Unit,
        onFinished: () -> Unit,
        success: (confirmations: List<EmployeeInfoItem>) -> Unit
    ) {
        try {
            // The return runs inside try, so the finally block still calls onFinished after fail.
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"), null)
                return
            }
            // Only the first emission of the API flow is used; collection stops after it.
            val response = confirmationsAdministrativeApi.getConfirmations(
                SummaryRequest(
                    dateTime = date
                )
            )
                .first()
            // If two employees share an id, the later one in the list wins.
            val employeeMap = response.employees.associateBy { it.id }
            success(
                response.confirmations
                    .groupBy { it.employeeId }
                    .map {
                        val employee = employeeMap[it.key]
                        // A confirmation whose employee is not in the response gets an empty
                        // header, and such items sort to the top.
                        val firstHeader = employee?.fullName ?: ""
                        // Counts only PENDING entries of this employee. For example, three
                        // confirmations with two pending give the translated label followed by ":
                        // 2".
                        val residuePlan =
                            translateRepository.translate("awaiting_confirmation") + ": " +
                                    it.value.filter { it.confirmationStatus == ConfirmationStatus.PENDING }.size

                        // The click handler captures this group, so tapping the item stores that
                        // employee and all of their confirmations, whatever their status.
                        EmployeeInfoItem(
                            header = firstHeader,
                            subHeader = residuePlan,
                            click = {
                                selectedEmployee = employeeMap[it.key]
                                selectedConfirmations = it.value
                            })
                    }
                    .sortedBy { it.header }
            )
        } catch (e: Throwable) {
            // Unlike the other methods, the throwable is passed to fail as well as logged.
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    /**
     * Loads the selected employee's schedule event for the local calendar day of date and,
     * alongside it, refreshes selectedConfirmations from the summary for the same instant.
     */
    suspend fun loadEmployeeScheduleForDate(
        date: Instant = Clock.System.now(),
        fail: (message: String) -> Unit,
        onFinished: () -> Unit,
        success: (schedule: TimeScheduleEvent?) -> Unit
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }
            // Truncates to local midnight. For example, 15:40 local time becomes 00:00 of that
            // day.
            val dateTimeZone = date
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
                .atStartOfDayIn(timeZone = TimeZone.currentSystemDefault())
            // combine emits only after both flows have produced a value, and first() then takes
            // that single combined result and cancels both.
            combine(
                timeScheduleEventsAdministrativeApi.getTimeScheduleEvents(
                    TimeScheduleEventAdministrativeRequest(
                        start = dateTimeZone,
                        end = dateTimeZone
                            .plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                            .minus(1, DateTimeUnit.MILLISECOND),
                        employeesIds = listOf(selectedEmployee?.id)
                    )
                ),
                confirmationsAdministrativeApi.getConfirmations(
                    SummaryRequest(dateTime = date)
                )
            ) { response, confirmationsResponse ->
                selectedConfirmations = confirmationsResponse.confirmations.filter {
                    // The summary covers all employees, so it is narrowed to the selected one. If
                    // no employee is selected, this keeps only confirmations whose employeeId is
                    // null.
                    it.employeeId == selectedEmployee?.id
                }
                // When the employee has no event that day, success receives null.
                success(response.firstOrNull())
            }.first()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    /**
     * Sends one request that moves every id to the same status with the same comment, tagged with
     * the currently selected contour id, which may be null.
     */
    suspend fun updateConfirmationStatus(
        fail: (message: String) -> Unit,
        onFinished: () -> Unit,
        ids: List<UUID>,
        status: ConfirmationStatus,
        comment: String,
        updated: () -> Unit,
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }
            confirmationsAdministrativeApi.updateConfirmation(
                ConfirmationUpdateRequest(
                    ids = ids,
                    confirmationStatus = status,
                    comment = comment,
                    contourId = contoursService.selectedContour?.id
                )
            ).first()
            // Runs only after the server's first reply. An exception skips it and goes to fail.
            updated()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    /**
     * Confirms only part of selectedConfirmation, where duration is the confirmed time in
     * milliseconds.
     */
    suspend fun partiallyConfirm(
        fail: (message: String) -> Unit,
        onFinished: () -> Unit,
        duration: Long,
        commentText: String,
        updated: () -> Unit
    ) {
        try {
            if (!checkNetworkService.isNetworkAvailable()) {
                fail(translateRepository.translate("network_connection_is_required"))
                return
            }
            val confirmation = selectedConfirmation ?: return

            // If the duration fails the confirmation's own check, nothing is sent.
            if (!confirmation.isValidPartialConfirmationTime(duration)) {
                fail(translateRepository.translate("entered_wrong_data"))
                return
            }

            // The first call re-sends the confirmation's current status with the new comment. The
            // partial confirmation follows only if this call succeeds. If the second call throws,
            // the comment has already been sent, and fail is still called.
            confirmationsAdministrativeApi.updateConfirmation(
                request = ConfirmationUpdateRequest(
                    ids = confirmation.getConfirmationIds(),
                    confirmationStatus = confirmation.confirmationStatus,
                    comment = commentText,
                    contourId = confirmation.intervalContourId
                )
            ).first()

            // For example, a duration of 5400000 becomes a 1 h 30 min Duration.
            confirmationsAdministrativeApi.partiallyConfirm(
                id = confirmation.id,
                request = TimeTrackingPartialConfirmationRequest(
                    time = duration.toDuration(DurationUnit.MILLISECONDS),
                    intervalContourId = confirmation.intervalContourId
                )
            ).first()
            updated()
        } catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    /**
     * Loads the signed-in employee's confirmations for the range and returns one
     * ConfirmationListItemDay per local date. Unlike the other methods, it does not check the
     * network first.
     */
    suspend fun loadConfirmationsForEmployeeInRange(
        range: InstantRangeRequest,
        fail: (message: String, e: Throwable?) -> Unit,
        onFinished: () -> Unit,
        success: (confirmations: List<ConfirmationListItemDay>) -> Unit
    ) {
        try {
            val response = confirmationsPersonalApi.getEmployeeConfirmationsInRange(
                PersonalRangeRequest(
                    employeeId = securityService.getEmployeeId(),
                    startInstant = range.start,
                    endInstant = range.end,
                )
            ).first()
            // A mutable map keyed by id, so merged parts can be replaced and their partners
            // removed.
            val confirmationsMap = response.confirmations.associateBy { it.id }.toMutableMap()

            // With no confirmations at all, no day entries are built, even for a non-empty range.
            if (confirmationsMap.isEmpty()) {
                success(listOf())
                return
            }

            val groupedConfirmationsByPartialConfirmationId =
                confirmationsMap
                    .values
                    .filter { it.partialConfirmationId != null }
                    .groupBy { it.partialConfirmationId }
            // A partial confirmation is split into two parts: keep the confirmed one, remember its
            // own interval as the confirmed interval and stretch it to the end of the other part.
            groupedConfirmationsByPartialConfirmationId.values.forEach { partialConfirmations ->
                if (partialConfirmations.size == 2) {
                    val firstPartialConfirmation = partialConfirmations[0]
                    val secondPartialConfirmation = partialConfirmations[1]

                    val (childFirst, childSecond) =
                        when {
                            // If neither part is CONFIRMED, the second part is kept and the first
                            // is folded into it.
                            firstPartialConfirmation.confirmationStatus == ConfirmationStatus.CONFIRMED ->
                                firstPartialConfirmation to secondPartialConfirmation

                            else ->
                                secondPartialConfirmation to firstPartialConfirmation
                        }

                    // For example, a CONFIRMED part from 09:00 to 11:00 paired with a part from
                    // 11:00 to 13:00 keeps 09:00–11:00 as confirmedInterval, now ends at 13:00,
                    // and its partner is dropped. This changes the response objects in place.
                    childFirst.let {
                        it.confirmedInterval =
                            ConfirmationInterval(confirmationId = it.id).apply {
                                intervalStart = it.intervalStart
                                intervalEnd = it.intervalEnd
                            }
                        it.intervalEnd = childSecond.intervalEnd
                        confirmationsMap[it.id] = it
                    }
                    confirmationsMap.remove(childSecond.id)
                }
            }

            // Schedule events are needed only to size partially confirmed items, so they are
            // fetched only when some partialConfirmationId exists.
            val scheduleEventMap =
                if (groupedConfirmationsByPartialConfirmationId.isEmpty()) {
                    mapOf()
                } else {
                    val events = timeScheduleEventsPersonalApi
                        .getScheduleEventsGrouped(
                            TimeScheduleEventRequest(
                                startDateTime = range.start,
                                endDateTime = range.end
                            )
                        )
                        .first()
                    // Events are keyed by local start date. Events without a start fall under a
                    // null key that no confirmation lookup matches.
                    events.groupBy { it.start?.toStartLocalDate()?.date }
                }
            success(
                confirmationsMap.values
                    .groupBy { it.intervalStart?.toStartLocalDate()?.date }
                    .let { groupedConfirmations ->
                        val days = mutableListOf<ConfirmationListItemDay>()
                        var currentDate = range.start.toStartLocalDate().date
                        val endDate = range.end.toStartLocalDate().date
                        // The end date is exclusive. For example, a range from Monday 00:00 to the
                        // next Monday 00:00 yields seven days, and a range that starts and ends on
                        // the same date yields none.
                        while (currentDate.toEpochDays() < endDate.toEpochDays()) {
                            val confirmations = groupedConfirmations[currentDate] ?: listOf()
                            days += ConfirmationListItemDay(
                                date = format(currentDate),
                                confirmations = confirmations.map { calvoTorConfirmation ->
                                    calvoTorConfirmation.toConfirmationListItem(
                                        itemOnClick = { item ->
                                            selectedPartialConfirmationItem = item
                                        },
                                        date = when (calvoTorConfirmation.isPartiallyConfirmed()) {
                                            // Only partially confirmed items carry the date text;
                                            // the others get an empty string.
                                            true -> format(currentDate)
                                            false -> ""
                                        },
                                        confirmedDuration = when (calvoTorConfirmation.isPartiallyConfirmed()) {
                                            true -> {
                                                // Picks the first event of that day that contains
                                                // both the start and the stretched end of the
                                                // confirmation, checked with inclusive bounds.
                                                val event =
                                                    scheduleEventMap[calvoTorConfirmation.intervalStart?.toStartLocalDate()?.date]
                                                        ?.firstOrNull {
                                                            calvoTorConfirmation.intervalStart.betweenIncludingStartEnd(
                                                                start = it.start,
                                                                end = it.end,
                                                            ) &&
                                                                    calvoTorConfirmation.intervalEnd.betweenIncludingStartEnd(
                                                                start = it.start,
                                                                end = it.end,
                                                            )
                                                        }
                                                val eventStart = event?.start?.toLocalDateTime(TimeZone.currentSystemDefault())
                                                val eventEnd = event?.end?.toLocalDateTime(TimeZone.currentSystemDefault())
                                                // The confirmed duration shown is the length of the
                                                // matching event. When no event matches, both
                                                // arguments are null.
                                                formatHoursMinutesDuration(eventStart, eventEnd)
                                            }

                                            false -> ""
                                        }
                                    )
                                },
                                selected = dateService.selectedDate.isDatesMatching(currentDate.atTime(0, 0))
                            )
                            // Advances by whole calendar days until endDate is reached.
                            currentDate = currentDate.plus(1, DateTimeUnit.DAY)
                        }
                        days
                    }
            )
        } catch (e: Throwable) {
            // Errors here are passed to fail but, unlike the other methods, are not logged.
            fail(translateRepository.translate("connection_failed"), e)
        } finally {
            onFinished()
        }
    }
}
