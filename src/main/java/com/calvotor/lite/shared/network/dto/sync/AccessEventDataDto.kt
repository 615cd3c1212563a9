/*
 * Flattens either a photo file or a note of an access event into one serializable record with an
 * id, event id, type tag and note text.
 */
package com.calvotor.lite.shared.network.dto.sync

import com.calvotor.lite.shared.model.accessEvent.AccessEventFile
import com.calvotor.lite.shared.model.accessEvent.AccessEventNote
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class AccessEventDataDto() {
    private var id: UUID? = null
    private var accessEventId: UUID? = null
    private var type: AccessEventDataType? = null
    private var note: String? = null

    /**
     * A file always maps to PHOTO, and its own note text is carried along.
     */
    constructor(file: AccessEventFile) : this() {
        id = file.id
        accessEventId = file.eventId
        type = AccessEventDataType.PHOTO
        note = file.note
    }

    /**
     * The parameter shadows the field, so the note text is assigned through this.note.
     */
    constructor(note: AccessEventNote) : this() {
        id = note.id
        accessEventId = note.eventId
        type = AccessEventDataType.NOTES
        this.note = note.note
    }
}
