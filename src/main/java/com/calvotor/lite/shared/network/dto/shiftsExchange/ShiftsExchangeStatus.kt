/*
 * Serializable shifts exchange status, converted to RequestStatus by matching constant name.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.network.dto.RequestStatus
import kotlinx.serialization.Serializable

@Serializable
enum class ShiftsExchangeStatus {
    PENDING,
    DISMISSED,
    CONFIRMED,
    ;

    /**
     * valueOf throws IllegalArgumentException when RequestStatus has no constant with this name.
     */
    fun toRequestStatus() = RequestStatus.valueOf(name)
}
