/*
 * Holds optional filters for a mobile administrative schedule request (a start and end instant
 * plus UUID lists) as a kotlinx-serializable payload.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

/**
 * Every field defaults to null, so callers can send any subset of filters, and both instants are
 * encoded as ISO-8601 strings.
 */
@Serializable
class MobileAdministrativeScheduleRequest(
    @Serializable(with = InstantIso8601Serializer::class)
    val startDateTime: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val endDateTime: Instant? = null,
    val positionIds: List<UUID>? = null,
    val skillIds: List<UUID>? = null,
    val labelIds: List<UUID>? = null,
    val locationIds: List<UUID>? = null,
) : JsonCompatible<MobileAdministrativeScheduleRequest> {

    override val serializer: KSerializer<MobileAdministrativeScheduleRequest>
        get() = serializer()
}
