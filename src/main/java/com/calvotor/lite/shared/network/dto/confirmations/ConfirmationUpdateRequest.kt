/*
 * Holds one confirmation status and comment to apply to every listed id, with an optional contour
 * id.
 */
package com.calvotor.lite.shared.network.dto.confirmations

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class ConfirmationUpdateRequest(
    val ids: List<UUID>,
    val confirmationStatus: ConfirmationStatus,
    val comment: String,
    val contourId: UUID?,
) : JsonCompatible<ConfirmationUpdateRequest> {
    /**
     * Returns the serializer the kotlinx.serialization plugin generates for this class.
     */
    override val serializer: KSerializer<ConfirmationUpdateRequest> get() = serializer()
}
