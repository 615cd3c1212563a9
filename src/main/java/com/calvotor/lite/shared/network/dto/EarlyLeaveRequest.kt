/*
 * A serializable request body that pairs an ISO-8601 timestamp with a list of UUIDs (empty by
 * default), and exposes its own generated serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class EarlyLeaveRequest(
    @Serializable(InstantIso8601Serializer::class)
    val dateTime: Instant,
    val timeTrackingContourIds: List<UUID> = emptyList()
) : JsonCompatible<EarlyLeaveRequest> {
    /**
     * The getter returns the kotlinx.serialization serializer for EarlyLeaveRequest each time it
     * is read, so the field-level ISO-8601 serializer applies.
     */
    override val serializer: KSerializer<EarlyLeaveRequest>
        get() = serializer()
}
