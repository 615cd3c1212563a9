/*
 * Paging request for messages where skip and take both default to 0, exposing its generated
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.personal

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class MessagesRequest(
    val skip: Int = 0,
    val take: Int = 0
    ) : JsonCompatible<MessagesRequest> {
    override val serializer: KSerializer<MessagesRequest>
        get() = serializer()
}
