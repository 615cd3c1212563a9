/*
 * Sends a batch of access event notes to the server as data headers, then marks them synced
 * through noteService, and does nothing for an empty list.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataDto
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataHeaderListDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun SyncService.runSendNotes(
    scope: CoroutineScope,
    notes: List<AccessEventNote>,
) {
    if (notes.isEmpty()) {
        return
    }
    timeClockPersonalApi.sendEventsData(
        AccessEventDataHeaderListDto(
            notes.map {
                AccessEventDataDto(it)
            }
        )
    ).first()
    // Notes are marked by eventId, and notes without one are skipped.
    noteService.sync(
        scope,
        notes.mapNotNull { it.eventId },
    )
}
