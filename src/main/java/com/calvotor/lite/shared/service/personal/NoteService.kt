/*
 * Runs access event note repository work on the database dispatcher. `findByEventId` suspends on
 * it and returns the result. `save` and `sync` return whatever `launchOnDbThread` gives back,
 * without waiting. `findAllForSync` calls the repository directly on the caller's thread.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import com.calvotor.lite.shared.repository.AccessEventNoteRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoteService : KoinComponent {

    private val accessEventNoteRepository: AccessEventNoteRepository by inject()

    suspend fun findByEventId(eventId: UUID) = withContext(ServiceSchedulers.dbThreadDispatcher) {
        accessEventNoteRepository.findByEventId(eventId)
    }

    fun save(note: AccessEventNote) =
        ServiceSchedulers.launchOnDbThread(ServiceSchedulers.IO) {
            accessEventNoteRepository.save(note)
        }

    /**
     * The work is launched in the caller's scope, so it is bound to that scope rather than to
     * `ServiceSchedulers.IO` as `save` is.
     */
    fun sync(scope: CoroutineScope, ids: List<UUID>) =
        ServiceSchedulers.launchOnDbThread(scope) {
            accessEventNoteRepository.sync(ids)
        }

    fun findAllForSync() =
        accessEventNoteRepository.findAllForSync()

}
