/*
 * Follows the same steps as ProcessNewFileOpenPreview: it stores the file as selected, then posts
 * true to the preview callback. ProcessNewFileLoad attaches it as the click action for locally
 * loaded files.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

class ProcessNewFileOpenPreviewAfterLoad(
    private val model: CalendarEventAddViewModel,
    private val newFile: CalendarEventFileInfoItem
) : () -> Unit {
    override fun invoke() {
        model.calendarEventSelectService.selectedFile = newFile

        model.openFilePreviewCallback.value = CallbackEvent(
            true
        )
    }
}
