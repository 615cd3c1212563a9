/*
 * Pairs a skill's UUID with its text; the serializer getter gives JsonCompatible the
 * plugin-generated serializer for this class.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeSkill(
    val id: UUID,
    val skill: String,
) : JsonCompatible<ShiftsExchangeSkill> {
    override val serializer: KSerializer<ShiftsExchangeSkill>
        get() = serializer()
}
