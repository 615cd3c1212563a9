/*
 * Serializable request with one required instant, written in JSON as an ISO-8601 string; dateTime
 * has no default, so decoding fails without it.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
open class SummaryRequest(
    @Serializable(InstantIso8601Serializer::class)
    val dateTime: Instant,
): JsonCompatible<SummaryRequest> {
    /**
     * Always returns SummaryRequest's own generated serializer, even when read on a subclass
     * instance.
     */
    override val serializer: KSerializer<SummaryRequest>
        get() = SummaryRequest.serializer()
}
