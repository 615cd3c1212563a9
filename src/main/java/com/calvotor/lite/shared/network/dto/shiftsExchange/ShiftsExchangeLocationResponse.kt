/*
 * Holds a serializable shifts-exchange location: an optional location id and skill list, each null
 * when missing from the JSON.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeLocationResponse(
    val locationId: UUID? = null,
    val skills: List<ShiftsExchangeSkill>? = null,
) : JsonCompatible<ShiftsExchangeLocationResponse> {
    /**
     * Exposes the generated serializer through JsonCompatible.
     */
    override val serializer: KSerializer<ShiftsExchangeLocationResponse>
        get() = serializer()
}
