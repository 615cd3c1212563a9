/*
 * Carries a start and end Instant as a request body, each encoded as an ISO-8601 string by the
 * kotlinx-datetime serializer.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class InstantRangeRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant,
): JsonCompatible<InstantRangeRequest> {
    /**
     * Returns the plugin-generated serializer so JsonCompatible callers can encode this class.
     */
    override val serializer: KSerializer<InstantRangeRequest>
        get() = serializer()
}
