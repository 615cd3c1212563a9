/*
 * Serializable record of a stored file's id, name, save instant and path; each field defaults to
 * null.
 */
package com.calvotor.lite.shared.network.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeCalendarEventEmployeeRequestData {
    var fileId: UUID? = null
    var fileName: String? = null
    var savedOn: Instant? = null
    var path: String? = null
    val mimeType: String? = null
}
