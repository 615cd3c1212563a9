/*
 * Carries a shifts-exchange filter as serializable data: a required start and end instant, each
 * written as ISO-8601 text, plus optional location, status and type sets.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeFilterRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant,

    val locationIds: Set<UUID>? = null,
    val statuses: Set<RequestStatus>? = null,
    val types: Set<ShiftsExchangeCardType>? = null,
) : JsonCompatible<ShiftsExchangeFilterRequest> {
    /**
     * Returns the plugin-generated serializer for this class.
     */
    override val serializer: KSerializer<ShiftsExchangeFilterRequest>
        get() = serializer()
}
