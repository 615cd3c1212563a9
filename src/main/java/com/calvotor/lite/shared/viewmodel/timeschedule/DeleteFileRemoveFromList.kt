/*
 * Publishes a new file list to the view model that leaves out the deleted file. The list captured
 * at construction is not changed, because filter returns a new list.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

class DeleteFileRemoveFromList(
    private val model: CalendarEventAddViewModel,
    private val files: List<CalendarEventFileInfoItem>,
    private val file: CalendarEventFileInfoItem
) : () -> Unit {
    override fun invoke() {
        model.filesCallback.value = CallbackEvent(
            files.filter {
                // This compares identity, so only this exact instance is dropped. An equal but
                // distinct item stays in the list.
                it !== file
            }
        )
    }
}
