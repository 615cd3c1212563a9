/*
 * Serializable request body carrying only an email string, required and read-only, with no
 * default.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class RestorePasswordRequest(
    val email: String
) : JsonCompatible<RestorePasswordRequest> {

    /**
     * Exposes this class's generated serializer to JsonCompatible.
     */
    override val serializer: KSerializer<RestorePasswordRequest> get() = serializer()
}
