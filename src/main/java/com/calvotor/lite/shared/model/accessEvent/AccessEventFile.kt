/*
 * Mutable record tying a file URI and a note to an event and an employee; every field is nullable,
 * and only fromPhotoIdentification defaults to false.
 */
package com.calvotor.lite.shared.model.accessEvent

import kotlinx.uuid.UUID

class AccessEventFile(
    var id: UUID? = null,
    var eventId: UUID? = null,
    var employeeId: UUID? = null,
    var uri: String? = null,
    var note: String? = null,
    var deleted: Boolean? = null,
    var needToSend: Boolean? = null,
    var fromPhotoIdentification: Boolean? = false,
    var needToSendNote: Boolean? = null
)
