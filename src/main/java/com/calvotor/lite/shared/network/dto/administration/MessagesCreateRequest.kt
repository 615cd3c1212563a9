/*
 * Request body holding a message subject and body plus the target employee ids, serializable
 * through kotlinx.serialization and JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class MessagesCreateRequest(
    val subject: String,
    val body: String,
    val employeeIds: Set<@Serializable(with = Serializer.Default::class) UUID>
)
: JsonCompatible<MessagesCreateRequest> {
    override val serializer: KSerializer<MessagesCreateRequest>
        get() = MessagesCreateRequest.serializer()
}
