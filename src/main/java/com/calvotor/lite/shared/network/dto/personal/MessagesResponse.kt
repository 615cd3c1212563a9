/*
 * Models a serializable message list plus its total count, and exposes its kotlinx-generated
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MessagesResponse(
    val totalCount: Int,
    val data: List<Message>
) : JsonCompatible<MessagesResponse> {
    /**
     * Returns the serializer that the kotlinx plugin generates on the companion, so JsonCompatible
     * callers can encode this response.
     */
    override val serializer: KSerializer<MessagesResponse>
        get() = serializer()

    companion object;
}
