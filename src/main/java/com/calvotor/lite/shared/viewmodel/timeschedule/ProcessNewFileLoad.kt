/*
 * Prepares a newly picked file and shows it in the list. The file's bytes are read from its path
 * when they are missing. The file then gets a click action that opens the preview, and it is
 * appended to the file list. Any exception is reported as the translated "fail" message, and the
 * outer finally turns loading off on both success and failure.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem

class ProcessNewFileLoad(
    private val newFile: CalendarEventFileInfoItem,
    private val model: CalendarEventAddViewModel,
    private val files: List<CalendarEventFileInfoItem>
) {
    fun run() {
        try {
            try {
                // Bytes that are already present are kept as they are. If there are no bytes and
                // no path, the file is still added with null bytes.
                if (newFile.byteArray == null) {
                    val path = newFile.path
                    if (path != null) {
                        newFile.byteArray = model.readFile.readFile(
                            path
                        )
                    }
                }

                newFile.onClick = ProcessNewFileOpenPreviewAfterLoad(
                    model, newFile
                )

                // The file is appended to the list captured at construction, not to the view
                // model's current list.
                model.filesCallback.value = CallbackEvent(
                    files + newFile
                )

            } catch (e: Exception) {
                // Nothing is added to the list when reading fails, because the exception skips the
                // two assignments above.
                model.messageCallback.value = CallbackEvent(
                    model.translateRepository.translate("fail")
                )
            }
        } finally {
            // This sits in the outer finally, so loading is cleared even when the catch block
            // itself throws.
            model.loading.value = CallbackEvent(false)
        }
    }
}
