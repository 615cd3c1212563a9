/*
 * Holds a note on an access event and renders how long ago it was created through the translation
 * repository's "note_sent" template.
 */
package com.calvotor.lite.shared.model.accessEvent

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class AccessEventNote {
    var createdTime: Long? = null
    var id: UUID? = null
    var employeeId: UUID? = null
    var eventId: UUID? = null
    var note: String? = null
    var needToSend: Boolean? = null

    fun getTimeSinceCreatedFormatted(): String {
        // createdTime is read as epoch milliseconds. When it is null it falls back to 0, the epoch
        // itself, so the duration then runs from 1970 until now.
        return DIUtils.translateRepository.format(
            "note_sent",
            listOf(
                TargUtils.formatDurationInHoursMinutes(
                    Instant.fromEpochMilliseconds(createdTime ?: 0L),
                    Clock.System.now(),
                    0L)
            )
        )
    }
}
