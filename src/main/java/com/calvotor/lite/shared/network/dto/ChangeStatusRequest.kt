/*
 * Wraps a single RequestStatus in a serializable request body, and the status must be given at
 * construction.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ChangeStatusRequest(
    val status: RequestStatus,
) : JsonCompatible<ChangeStatusRequest> {
    /**
     * Supplies the plugin-generated serializer for JsonCompatible.
     */
    override val serializer: KSerializer<ChangeStatusRequest>
        get() = Companion.serializer()

    companion object
}
