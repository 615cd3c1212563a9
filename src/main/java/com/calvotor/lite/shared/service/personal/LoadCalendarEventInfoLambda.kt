/*
 * When invoked, marks calendarEventInfoPersonal on the service's calendarEventSelectService. It
 * then stores the captured calendar event and its optional type there as the selected info.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.CalendarEventInfo
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType

internal class LoadCalendarEventInfoLambda(
    private val service: TimeSchedulePersonalService,
    private val event: TimeCalendarEvent,
    private val type: TimeCalendarEventType?
) : () -> Unit {
    public override operator fun invoke() {
        // The flag is written before the new selection. Running this again sets the flag again and
        // replaces the previous selectedInfo.
        service.calendarEventSelectService.calendarEventInfoPersonal = true
        // Only event and type are supplied, so the other CalendarEventInfo parameters keep their
        // defaults. The type may be null.
        service.calendarEventSelectService.selectedInfo = CalendarEventInfo(
            event = event,
            type = type
        )
    }
}
