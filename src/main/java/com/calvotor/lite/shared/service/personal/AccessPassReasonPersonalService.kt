/*
 * Keeps the locally stored access pass reasons in step with the server by fetching them, colouring
 * them and inserting them into the database, with stored reasons as the fallback. The two save
 * overloads do the same work: one launches a Job on the caller's scope, and the other suspends on
 * the database dispatcher until the insert ends.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.ServiceSchedulers
import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.api.personal.AccessPassReasonPersonalApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessPassReasonPersonalService : KoinComponent {
    private val accessPassReasonPersonalApi by inject<AccessPassReasonPersonalApi>()

    private val database by inject<Database>()

    // Falls back to the stored reasons when the server request or saving fails.
    suspend fun updateFromServerAndGet(): List<AccessPassReason> = withContext(Dispatchers.Default) {
        try {
            // first() takes only the first list the API flow emits.
            val reasons = accessPassReasonPersonalApi.getReasonsForEmployee().first()
            // Because saving happens before returning, a later findAll sees these reasons, and a
            // failed insert also leads to the fallback.
            save(reasons)
            reasons
        } catch (e: Exception) {
            findAll()
        }
    }

    /**
     * The returned Job lets the caller join or cancel the insert.
     */
    fun save(scope: CoroutineScope, reasons: List<AccessPassReason>): Job {
        return ServiceSchedulers.launchOnDbThread(scope) {
            // Reasons without a colour get one by their starting direction.
            reasons.forEach {
                // Only IN gets blue; null or any other direction gets red, and an existing colour
                // is kept.
                it.color = it.color ?: if (it.startingDirection != null && it.startingDirection == AccessEventDirection.IN) "#00b0ff" else "#FF5656"
            }
            database.insertAccessPassReasons(reasons)
        }
    }

    suspend fun save(reasons: List<AccessPassReason>) {
        coroutineScope {
            withContext(ServiceSchedulers.dbThreadDispatcher) {
                // Reasons without a colour get one by their starting direction.
                reasons.forEach {
                    it.color = it.color ?: if (it.startingDirection != null && it.startingDirection == AccessEventDirection.IN) "#00b0ff" else "#FF5656"
                }
                database.insertAccessPassReasons(reasons)
            }
        }
    }

    /**
     * Reads on the calling thread, not the database dispatcher.
     */
    fun findAll(): List<AccessPassReason> = database.getAccessPassReasons()

    suspend fun deleteAll() {
        withContext(ServiceSchedulers.dbThreadDispatcher) { database.deleteReasons() }
    }
}
