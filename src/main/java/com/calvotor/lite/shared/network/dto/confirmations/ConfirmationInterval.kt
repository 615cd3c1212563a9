/*
 * Serializable holder for one confirmation's time interval, keyed by a UUID that is written with
 * the library's default UUID serializer.
 */
package com.calvotor.lite.shared.network.dto.confirmations

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class ConfirmationInterval(
    @Serializable(Serializer.Default::class)
    val confirmationId: UUID,
) {
    /**
     * Both bounds start as null until set, and are encoded as ISO-8601 text.
     */
    @Serializable(InstantIso8601Serializer::class)
    var intervalStart: Instant? = null

    @Serializable(InstantIso8601Serializer::class)
    var intervalEnd: Instant? = null
}
