/*
 * Keeps the selected calendar event file, info and personal flag, plus a fallback event id.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.model.CalendarEventInfo
import kotlinx.uuid.UUID

class CalendarEventSelectService {
    var selectedFile: CalendarEventFileInfoItem? = null
    var selectedInfo: CalendarEventInfo? = null
    var lastEventId: UUID? = null
    var calendarEventInfoPersonal: Boolean = false



    fun getEventId(): UUID? {
        // Falls back to lastEventId whenever selectedInfo, or its event id, yields null.
        return selectedInfo?.eventId ?: lastEventId
    }
}
