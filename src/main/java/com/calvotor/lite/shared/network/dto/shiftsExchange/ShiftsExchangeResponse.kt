/*
 * Holds the decoded shifts exchange payload: cards, schedule events, employees and open shift
 * requests, plus location filters and labels, and hands JsonCompatible its generated serializer.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.SharedLabel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeResponse(
    val cards: List<ShiftsExchangeCardResponse>,
    val timeScheduleEvents: List<ShiftsExchangeTimeScheduleEventResponse>,
    val employees: List<ShiftsExchangeEmployeeResponse>,
    val openShiftRequests: List<ShiftsExchangeOpenShiftRequestResponse>,
    val filterLocationIds: Set<UUID> = emptySet(),
    val labels: List<SharedLabel> = emptyList(),
) : JsonCompatible<ShiftsExchangeResponse> {
    override val serializer: KSerializer<ShiftsExchangeResponse>
        get() = serializer()
}
