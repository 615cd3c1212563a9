/*
 * Mutable holder pairing an optional organization id with its working weekdays.
 */
package com.calvotor.lite.shared.network.dto.personal

import kotlinx.datetime.DayOfWeek
import kotlinx.uuid.UUID

class WorkingDays {
    var organizationId: UUID? = null
    var workingDays: Set<DayOfWeek>? = null
}
