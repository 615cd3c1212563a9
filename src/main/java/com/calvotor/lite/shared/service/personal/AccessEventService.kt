/*
 * Fronts AccessEventRepository, sending writes to the database dispatcher and leaving reads on the
 * caller's thread. save suspends until stored, while update and sync launch into the caller's
 * scope and return a Job, so callers cancel or await them through that scope.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import com.calvotor.lite.shared.repository.AccessEventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessEventService : KoinComponent {

    private val accessEventRepository: AccessEventRepository by inject()

    fun findById(id: UUID): AccessEvent? {
        return accessEventRepository.findById(id)
    }

    /**
     * A null employeeId is passed straight to the repository, which decides how it is matched.
     */
    fun getAccessEventsByEmployeeIdAndTimeStart(employeeId: UUID?, timeStart: Long): List<AccessEvent> {
        return accessEventRepository.getAccessEventsByEmployeeIdAndTimeStart(employeeId, timeStart)
    }

    suspend fun save(accessEvent: AccessEvent) {
        withContext(ServiceSchedulers.dbThreadDispatcher) {
            accessEventRepository.save(accessEvent)
        }
    }

    fun update(coroutineScope: CoroutineScope, accessEvent: AccessEvent): Job = ServiceSchedulers.launchOnDbThread(coroutineScope) {
        accessEventRepository.update(accessEvent)
    }

    /**
     * Ids arrive as strings here, unlike the UUIDs used elsewhere.
     */
    fun sync(scope: CoroutineScope, ids: List<String>): Job = ServiceSchedulers.launchOnDbThread(scope) {
        accessEventRepository.sync(ids)
    }

    fun findAllForSync(): List<AccessEvent> {
        return accessEventRepository.findAllForSync()
    }
}
