/*
 * Wraps a list of access events in one serializable object, so a whole batch is encoded as a
 * single JSON payload.
 */
package com.calvotor.lite.shared.network.dto.sync

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MobileTimeClockAccessEventBatchDto(
    var events: List<AccessEventDto>
) : JsonCompatible<MobileTimeClockAccessEventBatchDto> {
    override val serializer: KSerializer<MobileTimeClockAccessEventBatchDto>
        get() = serializer()
}
