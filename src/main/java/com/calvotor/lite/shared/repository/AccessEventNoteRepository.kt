/*
 * Forwards access-event note storage to the Koin-injected Database: finding a note by its event
 * id, saving, listing the notes that await sync, and passing event ids to syncNotes.
 */
package com.calvotor.lite.shared.repository

import com.calvotor.lite.shared.database.Database
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AccessEventNoteRepository : KoinComponent {

    private val database: Database by inject()

    fun findByEventId(eventId: UUID?): AccessEventNote? {
        return database.getNoteByEventId(eventId)
    }

    fun save(note: AccessEventNote) {
        database.insertNote(note)
    }

    /**
     * Unlike the file repository, these event ids are passed to the database as UUIDs, not as
     * strings.
     */
    fun sync(eventIds: List<UUID>) {
        database.syncNotes(eventIds)
    }

    fun findAllForSync() : List<AccessEventNote> {
        return database.findNotesForSync()
    }
}
