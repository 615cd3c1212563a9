/*
 * Wraps an optional email address in a serializable request body and exposes its generated
 * serializer through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class EmailRequest(
    var email: String? = null,
) : JsonCompatible<EmailRequest> {
    override val serializer: KSerializer<EmailRequest>
        get() = EmailRequest.serializer()
}
