/*
 * Handles the server's calendar event response after a file upload. It finds the returned entry
 * that matches the local file, copies that entry's id onto the file, and attaches a preview click
 * action. The file is then appended to the list captured at construction.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent

class ProcessNewFileOnTimeEvent(
    private val newFile: CalendarEventFileInfoItem,
    private val model: CalendarEventAddViewModel,
    private val files: List<CalendarEventFileInfoItem>
) : (TimeCalendarEvent) -> Unit {
    override fun invoke(it: TimeCalendarEvent) {
        // Match the uploaded file in the server response by name and MIME type
        val fileId = it.data?.firstOrNull { itFile ->
            itFile.name == newFile.fileName &&
                    itFile.mimeType == newFile.mimeType
        }?.fileId
        // The id becomes null when the response has no data or no entry matches. If several
        // entries match, the first one wins.
        newFile.fileId = fileId

        newFile.onClick = ProcessNewFileOpenPreview(
            model, newFile
        )

        // The file is appended even when no id was found.
        model.filesCallback.value = CallbackEvent(
            files + newFile
        )
    }
}
