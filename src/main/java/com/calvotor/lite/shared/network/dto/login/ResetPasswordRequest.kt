/*
 * Serializable request body carrying a single required, read-only password string.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ResetPasswordRequest(
    val password: String
) : JsonCompatible<ResetPasswordRequest> {

    /**
     * Returns the generated serializer through JsonCompatible.
     */
    override val serializer: KSerializer<ResetPasswordRequest> get() = serializer()
}
