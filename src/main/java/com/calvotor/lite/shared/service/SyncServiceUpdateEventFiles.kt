/*
 * Sends the access event files to the server as one header list, then marks the files that have
 * ids as note-synced locally.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataDto
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataHeaderListDto

import kotlinx.coroutines.flow.first

internal suspend fun SyncService.updateEventFiles(
    eventFiles: List<AccessEventFile>,
) {
    if (eventFiles.isEmpty()) return
    val dto = eventFiles.map {
        AccessEventDataDto(it)
    }
    // first() waits for the API flow's first emission before local state is changed.
    timeClockPersonalApi.sendEventsData(
        AccessEventDataHeaderListDto(
            dto
        )
    ).first()
    val ids = eventFiles.mapNotNull { it.id }
    accessEventFileService.syncNoteUpdated(ids)
}
