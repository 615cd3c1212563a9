/*
 * Stores a calendar event request response as the service's selected request when invoked, so it
 * can serve as a no-argument click callback.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestResponse

internal class CalendarRequestSelection(
    private val service: RequestsService,
    private val response: TimeCalendarEventEmployeeRequestResponse
    ) : () -> Unit {

    override fun invoke() {
        service.selectedCalendarEventRequest = response
    }
}
