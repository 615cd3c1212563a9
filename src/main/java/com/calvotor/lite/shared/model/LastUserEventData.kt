/*
 * Records, for one employee, the reason ids and times of the last started and last closed
 * interval.
 */
package com.calvotor.lite.shared.model

import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class LastUserEventData(val employeeId: UUID) {
    var startedReasonId: UUID? = null
    var closedReasonId: UUID? = null
    var intervalStarted: Instant? = null
    var intervalClosed: Instant? = null
}
