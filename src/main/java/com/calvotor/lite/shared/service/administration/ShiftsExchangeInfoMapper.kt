package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.Lunch
import com.calvotor.lite.shared.model.ShiftsExchangeInfo
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeStatus
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Builds one ShiftsExchangeInfo per card of the response, paired with the start of its shift.
 * Cards whose schedule event is missing from the response are left out. Responders come from the
 * card's open-shift requests: pending (or without a status), confirmed and dismissed ones; a
 * manually assigned employee counts as confirmed.
 */
internal fun mapShiftsExchange(
    response: ShiftsExchangeResponse,
    locations: List<Location>,
    shifts: List<Shift>,
): List<Pair<Instant, ShiftsExchangeInfo>> {
    val eventsById = response.timeScheduleEvents.associateBy { it.id }
    val employeesById = response.employees.associateBy { it.id }
    val requestsById = response.openShiftRequests.associateBy { it.id }
    val locationsById = locations.associateBy { it.id }
    val labelsById = response.labels.associateBy { it.id }

    return response.cards.mapNotNull { card ->
        val event = eventsById[card.timeScheduleEventId] ?: return@mapNotNull null
        // Each responder is a copy carrying its own request id and reviewer.
        val responders = card.openShiftRequestIds.mapNotNull { requestsById[it] }.mapNotNull { request ->
            employeesById[request.employeeId]?.copy()?.apply {
                requestId = request.id
                reviewer = request.reviewer
            }?.let { request.status to it }
        }
        val confirmedEmployee = responders.firstOrNull { it.first == ShiftsExchangeStatus.CONFIRMED }?.second
            ?: card.manualEmployeeId?.let { employeesById[it] }
        // The shift colour is that of the first shift matching the event's times and lunches.
        val shift = shifts.firstOrNull { shift ->
            shift.isMatching(TimeScheduleEvent().apply {
                start = event.start
                end = event.end
                lunches = event.lunches
            })
        }
        val info = ShiftsExchangeInfo(
            type = card.type,
            status = card.status,
            shift = TargUtils.formatHoursMinutesRange(event.start, event.end),
            color = shift?.color,
            pendingEmployees = responders.filter { it.first == null || it.first == ShiftsExchangeStatus.PENDING }.map { it.second },
            confirmedEmployee = confirmedEmployee,
            declinedEmployees = responders.filter { it.first == ShiftsExchangeStatus.DISMISSED }.map { it.second },
            dismissedAccount = if (card.status == ShiftsExchangeStatus.DISMISSED) card.reviewer else null,
            description = event.description,
            start = TargUtils.toFullDateString(event.start),
            end = TargUtils.toFullDateString(event.end),
            shiftTimeIsOver = event.end < Clock.System.now(),
            isNightShift = event.isNightShift,
            location = locationsById[event.locationId]?.name.orEmpty(),
            locationId = event.locationId,
            position = event.positionName,
            skills = event.skills,
            employeeName = confirmedEmployee?.fullName(),
            lunchesType = event.lunchType,
            lunches = event.lunches.sortedBy { it.intervalStart }.mapIndexed { index, lunch ->
                Lunch(DIUtils.translateRepository.translate("lunch") + " ${index + 1}", lunch.readableTimeRange)
            },
            callId = card.callId,
            locationCallLocations = card.locationIds?.mapNotNull { locationsById[it] },
            labels = event.labelIds.mapNotNull { labelsById[it] },
        )
        event.start to info
    }
}
