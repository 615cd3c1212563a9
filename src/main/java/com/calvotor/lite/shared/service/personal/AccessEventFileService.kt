/*
 * Wraps AccessEventFileRepository so writes run on the shared database dispatcher from
 * ServiceSchedulers, while reads run on the caller's thread. Suspending methods hold the caller's
 * coroutine until the write finishes; deleteFiles instead launches in the given scope and returns
 * its Job.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.repository.AccessEventFileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessEventFileService : KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val accessEventFileRepository: AccessEventFileRepository by inject()

    suspend fun save(file: AccessEventFile) {
        withContext(ServiceSchedulers.dbThreadDispatcher) {
            accessEventFileRepository.save(file)
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike the writes.
     */
    fun findAllForSync(): List<AccessEventFile> {
        return accessEventFileRepository.findAllForSync()
    }

    fun deleteFiles(scope: CoroutineScope, ids: List<UUID>): Job = ServiceSchedulers.launchOnDbThread(scope) {
        accessEventFileRepository.deleteFiles(ids)
    }

    suspend fun syncNoteUpdated(ids: List<UUID>) {
        withContext(ServiceSchedulers.dbThreadDispatcher) {
            accessEventFileRepository.syncNoteUpdated(ids)
        }
    }
}
