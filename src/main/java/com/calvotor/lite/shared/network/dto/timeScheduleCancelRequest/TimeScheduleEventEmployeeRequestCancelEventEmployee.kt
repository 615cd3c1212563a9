/*
 * Serializable holder for one employee's entry: two UUIDs and an accepted-or-denied status.
 */
package com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest

import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class TimeScheduleEventEmployeeRequestCancelEventEmployee {
    /**
     * Both UUIDs use the library's default UUID serializer, and every field falls back to null
     * when its key is absent.
     */
    @Serializable(with = Serializer.Default::class) var id: UUID? = null
    @Serializable(with = Serializer.Default::class) var employeeId: UUID? = null
    var status: TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus? = null
}
