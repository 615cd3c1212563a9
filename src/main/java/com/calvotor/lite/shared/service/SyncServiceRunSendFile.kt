/*
 * Uploads the bytes of one access event file with a header built from it, then marks its id as
 * synced through accessEventFileService. A missing uri, an unreadable file or an empty file is
 * logged and marked synced without any upload. Failures of the upload itself propagate to the
 * caller.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataDto
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataHeaderListDto
import kotlinx.coroutines.flow.first

internal suspend fun SyncService.runSendFile(
    eventFile: AccessEventFile,
) {
    val fileBytes = try {
        eventFile.uri.let {
            if (it == null) {
                throw RuntimeException("File without url")
            } else {
                // Both a null result and a zero-length array count as an empty file.
                readFile.readFile(it)?.takeIf { data -> data.isNotEmpty() }
                    ?: throw RuntimeException("File is empty. Required to mark it as sent")
            }
        }
    } catch (e: Exception) {
        // A file with a null id is logged but nothing is marked.
        iLogService.log(e)
        // An unreadable file is still marked as synced so it is not retried
        eventFile.id?.let { fileId ->
            accessEventFileService.syncNoteUpdated(listOf(fileId))
        }
        return
    }

    // The file id, as text, is also passed as the file name.
    timeClockPersonalApi
        .sendEventsData(
            dataDto = AccessEventDataHeaderListDto(
                headers = listOf(
                    AccessEventDataDto(
                        file = eventFile
                    )
                )
            ),
            fileName = eventFile.id.toString(),
            byteArray = fileBytes
        )
        .first()
    // A null id skips the local update even after a successful upload.
    eventFile.id?.let {
        accessEventFileService.syncNoteUpdated(listOf(it))
    }
}
