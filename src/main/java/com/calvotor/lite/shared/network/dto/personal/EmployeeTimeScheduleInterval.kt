/*
 * Time span between two instants whose position and lunch flags stay null until set after
 * construction.
 */
package com.calvotor.lite.shared.network.dto.personal

import kotlinx.datetime.Instant
import kotlinx.uuid.UUID

class EmployeeTimeScheduleInterval(
    val intervalStart: Instant,
    val intervalEnd: Instant
) {
    var positionId: UUID? = null
    var strictLunch: Boolean? = null
    var paidLunch: Boolean? = null
    var shortened: Boolean? = null
}
