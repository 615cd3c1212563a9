/*
 * Turns one cancel-shift request response into per-day list items for the requests screen and
 * passes them to a callback. It walks the date range one calendar day at a time and gathers the
 * requests whose shift starts that day. Each request is matched against the loaded shifts to pick
 * its color, and everything is wrapped in a RequestsDataHolder. Each item's click handler writes
 * the chosen shift and request into the shared RequestsService, and the service's selected date
 * decides which day is marked selected.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.dataholder.RequestsDataHolder
import com.calvotor.lite.shared.model.items.RequestOneDayItem
import com.calvotor.lite.shared.model.items.RequestsItem
import com.calvotor.lite.shared.network.dto.DateRangeRequest
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestDataResponse
import com.calvotor.lite.shared.viewmodel.MainViewModel

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * selectedDate only decides whether the open-requests flag is published; the days come from
 * dateRangeRequest.
 */
internal class CancelShiftRequestsMapper(
    private val selectedDate: LocalDateTime,
    private val dateRangeRequest: DateRangeRequest,
    private val service: RequestsService,
    private val success: (RequestsDataHolder, OpenedRequestsCountResponse) -> Unit
    ) {

    fun invoke(
        openedRequestsCount: OpenedRequestsCountResponse,
        shifts: List<Shift>,
        timeScheduleCancelRequestDataResponse: TimeScheduleCancelRequestDataResponse
    ) {
        val currentYearMonth = TargUtils.getYearMonthFormatted(selectedDate)
        // The open-requests flag is emitted only when the selected date falls in the current year
        // and month of the system time zone, so browsing other months leaves it untouched.
        if (currentYearMonth == TargUtils.getYearMonthFormatted(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()))) {
            MainViewModel.requestsExistsFlow.tryEmit(openedRequestsCount.openRequestsExists())
        }

        val requestResponses = timeScheduleCancelRequestDataResponse.responses

        val requestsForDay = ArrayList<RequestOneDayItem>()
        var currentDay = dateRangeRequest.start
        // Start is inclusive and end exclusive: a range from midnight on the 1st to midnight on
        // the 4th yields three days, and a start not before end yields no days at all.
        while (TargUtils.isBefore(currentDay, dateRangeRequest.end)) {
            // Adding a day in the system time zone keeps each step on calendar days, even across
            // daylight-saving changes.
            val nextDay = currentDay.plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            // requests whose shift starts within [currentDay, nextDay)
            val requestsIntervalFiltered = requestResponses
                .filter { (TargUtils.isEqual(currentDay, it.shiftStart) || TargUtils.isBefore(currentDay, it.shiftStart)) && TargUtils.isAfter(nextDay, it.shiftStart) }
            val requestsForOneDay = ArrayList<RequestsItem>()
            for (requestResponse in requestsIntervalFiltered) {
                // A fresh event is built from the request's start, end and lunches for each
                // candidate shift. When no shift matches, the item gets no color and the selection
                // carries a null shift.
                val shift = shifts
                    .firstOrNull { shift ->
                        val event = TimeScheduleEvent()
                        event.start = requestResponse.shiftStart
                        event.end = requestResponse.shiftEnd
                        event.lunches = requestResponse.shiftLunches
                        shift.isMatching(event)
                    }

                val employeeFullName = TargUtils.formatEmployeeName(
                    requestResponse.employeeFirstName,
                    requestResponse.employeeMiddleName,
                    requestResponse.employeeLastName)

                requestsForOneDay.add(
                    RequestsItem(
                        color = shift?.color,
                        header = TargUtils.formatTimeRange(requestResponse.shiftStart, requestResponse.shiftEnd) + " | $employeeFullName",
                        subHeader = requestResponse.shiftLocationName,
                        skill = requestResponse.shiftSkill,
                        cancelShift = true,
                        status = requestResponse.status,
                        onClick = CancelShiftSelection(service, shift, requestResponse),
                        isNightShift = TargUtils.isNightTime(requestResponse.shiftStart, requestResponse.shiftEnd)
            ))
            }
            // Days without requests are left out, so the list holds only days that have at least
            // one item.
            if (requestsForOneDay.isNotEmpty()) {
                requestsForDay.add(
                    RequestOneDayItem(
                        date = currentDay,
                        requests = requestsForOneDay,
                        selected = TargUtils.isDatesMatching(service.dateService.selectedDate, currentDay.toLocalDateTime(TimeZone.currentSystemDefault()))
                ))
            }
            currentDay = nextDay
        }
        service.filterSelectedLocations(timeScheduleCancelRequestDataResponse.filterLocationIds)
        // showNoData looks at the whole response list, not at the built days. filterCount is empty
        // when selectedStatuses is null, and otherwise is their count as text.
        success(
            RequestsDataHolder(
                items = requestsForDay,
                showNoData = requestResponses.isEmpty(),
                noDataTitle = service.translateRepository.translate("no_requests_for_cancel_shifts"),
                selectedLocationsCount = "${service.translateRepository.translate("select_locations_counter")} ${timeScheduleCancelRequestDataResponse.filterLocationIds.size}",
                filterCount = service.selectedStatuses?.size?.toString() ?: ""),
            openedRequestsCount)
    }
}
