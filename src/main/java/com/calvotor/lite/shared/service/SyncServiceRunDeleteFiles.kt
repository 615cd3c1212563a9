/*
 * Deletes a batch of access event files, first on the server and then locally through
 * accessEventFileService, and does nothing for an empty list.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.network.dto.sync.AccessEventFileBatchDelete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun SyncService.runDeleteFiles(
    scope: CoroutineScope,
    eventFiles: List<AccessEventFile>,
) {
    if (eventFiles.isEmpty()) {
        return
    }
    timeClockPersonalApi
        .deleteAccessEventFiles(
            AccessEventFileBatchDelete(
                eventFiles.map { it.id },
            )
        )
        .first()
    // This runs only after the server call emits, so a server failure leaves local files
    // untouched. Files with a null id are skipped here.
    accessEventFileService.deleteFiles(
        scope,
        eventFiles.mapNotNull { it.id },
    )
}
