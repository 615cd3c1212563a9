/*
 * Forwards access-event storage to the Koin-injected Database: lookup by id, lookup by employee
 * and start time, insert, update, sync and listing the events that await sync. Most methods pass
 * their arguments on unchanged.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.accessEvent.AccessEvent
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AccessEventRepository : KoinComponent {

    private val database: Database by inject()

    fun findById(id: UUID?): AccessEvent? {
        return database.getAccessEventById(id)
    }

    /**
     * employeeId may be null, and timeStart is a Long handed straight to the database query.
     */
    fun getAccessEventsByEmployeeIdAndTimeStart(
        employeeId: UUID?,
        timeStart: Long
    ): List<AccessEvent> {
        return database.getAccessEventsByEmployeeIdAndTimeStart(employeeId, timeStart)
    }

    fun save(accessEvent: AccessEvent) {
        database.insertAccessEvent(accessEvent)
    }

    // Returns null when the event has no id and nothing was updated
    fun update(accessEvent: AccessEvent): Unit? =
        accessEvent.id?.let { id -> database.updateAccessEventById(id) }

    /**
     * The ids are nullable strings and are passed on as they are, unlike the UUID lists the other
     * repositories accept.
     */
    fun sync(ids: List<String>?) {
        database.syncAccessEvents(ids)
    }

    fun findAllForSync(): List<AccessEvent> {
        return database.findAccessEventForSync()
    }
}
