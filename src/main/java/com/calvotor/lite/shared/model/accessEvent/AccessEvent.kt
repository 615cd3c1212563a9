/*
 * Mutable record of one access pass: when, which direction, how identified, whose, where, and for
 * which reasons.
 */
package com.calvotor.lite.shared.model.accessEvent

import com.calvotor.lite.shared.model.accessPassReason.AccessReasonValue
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class AccessEvent {
    var dateTime: Instant? = null
    var direction: AccessEventDirection? = null
    var identifierType: AccessEventIdentifierType? = null

    var employeeId: UUID? = null

    var id: UUID? = null
    var accessReasonValues: List<AccessReasonValue>? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * These flags start as false but are nullable, so readers must also handle null.
     */
    var needToSend: Boolean? = false

    var defaultReason: Boolean? = false
}
