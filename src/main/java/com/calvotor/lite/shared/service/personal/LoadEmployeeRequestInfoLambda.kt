/*
 * When invoked, sets calendarEventInfoPersonal on the service's calendarEventSelectService. It
 * then stores the captured employee request and its optional type there as the selected info.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.CalendarEventInfo
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest

internal class LoadEmployeeRequestInfoLambda(
    private val service: TimeSchedulePersonalService,
    private val request: TimeCalendarEventEmployeeRequest,
    private val type: TimeCalendarEventType?
) : () -> Unit {
    public override operator fun invoke() {
        // The flag is set before the selection is replaced, just as when an event is selected.
        service.calendarEventSelectService.calendarEventInfoPersonal = true
        // The selected info is built from the request rather than an event, and the other
        // CalendarEventInfo parameters keep their defaults.
        service.calendarEventSelectService.selectedInfo = CalendarEventInfo(
            request = request,
            type = type
        )
    }
}
