/*
 * Open-shift data whose two mutable event fields lie outside the constructor, so equals, hashCode
 * and copy ignore them.
 */
package com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent

import kotlinx.uuid.UUID

data class OpenShiftIndex(
    val schedule: String,
    val additionalData: String?,
    val skills: List<String>?,
    val locationId: UUID?
) {

    var timeScheduleEvent: TimeScheduleEvent? = null
    var timeScheduleAdminEvent: TimeScheduleEvent? = null
}
