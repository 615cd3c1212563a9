/*
 * Wraps a calendar event together with an employee's request for it and exposes merged values,
 * taking the request's field wherever both could supply one. fileItems turns whichever attachment
 * list wins into clickable file items that report back through the caller's callback.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest

import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class CalendarEventInfo(
    var request: TimeCalendarEventEmployeeRequest? = null,
    var event: TimeCalendarEvent? = null,
    val type: TimeCalendarEventType? = null,
    val employee: Employee? = null,
) {

    val eventId: UUID?
        get() = event?.id

    /**
     * The request's value wins; the event's is used only when the request, or that field of it, is
     * null.
     */
    val start: Instant?
        get() = request?.start ?: event?.start

    val end: Instant?
        get() = request?.end ?: event?.end

    /**
     * Falls back to false when neither the request nor the event gives a value.
     */
    val allDay: Boolean
        get() = request?.allDay ?: event?.allDay ?: false


    val requestStatus: RequestStatus?
        get() = request?.status



    /**
     * A non-null request data list is used even when empty, and the event's data is then ignored;
     * the result is null only when neither list exists. Each item's onClick hands that same item
     * to selectFile, and path is left null.
     */
    fun fileItems(selectFile: (CalendarEventFileInfoItem) -> Unit): List<CalendarEventFileInfoItem>? =
        request?.data?.let { data ->
            data.map { item ->
                CalendarEventFileInfoItem(
                    item.fileId,
                    item.fileName,
                    item.mimeType
                ).also { fileItem ->
                    fileItem.onClick = { selectFile(fileItem) }
                }
            }
        } ?: event?.data?.let { data ->
            data.map { item ->
                CalendarEventFileInfoItem(
                    item.fileId,
                    item.name,
                    item.mimeType
                ).also { fileItem ->
                    fileItem.onClick = { selectFile(fileItem) }
                }
            }
        }

}
