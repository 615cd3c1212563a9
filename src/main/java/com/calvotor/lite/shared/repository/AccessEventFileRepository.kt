/*
 * Forwards access-event file storage to a Database that Koin resolves lazily on first use. Files
 * are saved, the ones awaiting sync are listed, and after a sync their ids are passed back for
 * deletion or note updates.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AccessEventFileRepository : KoinComponent {

    private val database: Database by inject()

    fun save(file: AccessEventFile) {
        database.insertAccessEventFile(file)
    }

    fun findAllForSync(): List<AccessEventFile> {
        return database.findAccessEventFilesForSync()
    }

    /**
     * UUIDs are turned into strings before they reach the database, both here and in
     * syncNoteUpdated.
     */
    fun deleteFiles(ids: List<UUID>) {
        database.deleteFiles(ids.map(UUID::toString))
    }

    fun syncNoteUpdated(ids: List<UUID>) {
        database.syncNoteUpdated(ids.map(UUID::toString))
    }
}
