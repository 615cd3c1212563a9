/*
 * Holds one shifts-exchange card as decoded by kotlinx.serialization, with every UUID field read
 * through the kotlinx.uuid default serializer. The reviewer display string is built on demand from
 * the name parts and email through TargUtils and is not part of the serialized form.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

/**
 * Fields with defaults (callId, locationIds, reviewerMiddleName, manualEmployeeId) may be absent
 * from the JSON; reviewerEmail and the first and last names have no default, so with default Json
 * settings those keys must be present, even as null.
 */
@Serializable
class ShiftsExchangeCardResponse(
    val type: ShiftsExchangeCardType,
    val timeScheduleEventId: @Serializable(with = Serializer.Default::class) UUID,
    val openShiftRequestIds: Set<@Serializable(with = Serializer.Default::class) UUID>,
    val callId: @Serializable(with = Serializer.Default::class) UUID? = null,
    val locationIds: Set<@Serializable(with = Serializer.Default::class) UUID>? = null,
    val status: ShiftsExchangeStatus,
    val reviewerEmail: String?,
    val reviewerFirstName: String?,
    val reviewerLastName: String?,
    val reviewerMiddleName: String? = null,
    val manualEmployeeId: @Serializable(with = Serializer.Default::class) UUID? = null,
) : JsonCompatible<ShiftsExchangeCardResponse> {
    /**
     * Being getter-only with no backing field, this is not written to or read from JSON.
     */
    override val serializer: KSerializer<ShiftsExchangeCardResponse>
        get() = ShiftsExchangeCardResponse.serializer()

    /**
     * Passes the name parts in first, middle, last order.
     */
    private fun reviewerName() = TargUtils.formatEmployeeName(
        reviewerFirstName,
        reviewerMiddleName,
        reviewerLastName,
    )

    /**
     * Recomputed on every read rather than stored.
     */
    val reviewer: String?
        get() = TargUtils.formatReviewer(
            this.reviewerName(),
            reviewerEmail,
        )
}
