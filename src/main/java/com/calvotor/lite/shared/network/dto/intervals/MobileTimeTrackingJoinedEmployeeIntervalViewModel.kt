/*
 * Pairs one employee id with that employee's joined intervals for JSON exchange. Both properties
 * are mutable and default to null, so decoding succeeds when either key is absent.
 */
package com.calvotor.lite.shared.network.dto.intervals

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class MobileTimeTrackingJoinedEmployeeIntervalViewModel : JsonCompatible<MobileTimeTrackingJoinedEmployeeIntervalViewModel> {
    @Serializable(with = Serializer.Default::class)
    var employeeId: UUID? = null
    var intervals: List<MobileTimeTrackingJoinedInterval>? = null

    /**
     * Hands JsonCompatible the plugin-generated serializer.
     */
    override val serializer: KSerializer<MobileTimeTrackingJoinedEmployeeIntervalViewModel>
        get() = serializer()
}
