/*
 * Carries the location call and employee identifiers for a manual shifts-exchange assignment,
 * serialized through kotlinx serialization with both UUIDs encoded by the default UUID serializer.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeManualAssignRequest(
    @Serializable(with = Serializer.Default::class)
    val locationCallId: UUID,
    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID,
) : JsonCompatible<ShiftsExchangeManualAssignRequest> {
    override val serializer: KSerializer<ShiftsExchangeManualAssignRequest>
        get() = serializer()
}
