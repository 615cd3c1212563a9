/*
 * Request carrying a confirmed time duration and an optional interval contour id.
 */
package com.calvotor.lite.shared.network.dto.confirmations

import com.calvotor.lite.shared.model.JsonCompatible
import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class TimeTrackingPartialConfirmationRequest(
    val time: Duration,
    val intervalContourId: UUID? = null,
) : JsonCompatible<TimeTrackingPartialConfirmationRequest> {
    /**
     * Returns the generated serializer, which lets the null contour id default fill in when JSON
     * omits that field.
     */
    override val serializer: KSerializer<TimeTrackingPartialConfirmationRequest> get() = serializer()
}
