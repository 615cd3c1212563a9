/*
 * Uploads a batch of access events to the server, then marks them synced locally by their ids as
 * text, and does nothing for an empty list.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.network.dto.sync.MobileTimeClockAccessEventBatchDto
import com.calvotor.lite.shared.network.mappers.AccessEventMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun SyncService.runSendEvents(
    scope: CoroutineScope,
    accessEvents: List<AccessEvent>,
) {
    if (accessEvents.isEmpty()) {
        return
    }
    try {
        timeClockPersonalApi
            .sendAccessEventsBatch(
                batchDto = MobileTimeClockAccessEventBatchDto(
                    events = AccessEventMapper.toDto(accessEvents)
                )
            )
            .first()
        accessEventService.sync(
            scope = scope,
            ids = accessEvents.map { it.id.toString() },
        )
    } catch (e: Throwable) {
        // Cancellation is rethrown as is, so stopping the coroutine is not logged as a failure.
        if (e is CancellationException) throw e
        val errorMessage = e.message
        iLogService.log(e)

        // Other failures are logged and rethrown wrapped, keeping the original message and cause.
        throw RuntimeException(errorMessage, e)
    }
}
