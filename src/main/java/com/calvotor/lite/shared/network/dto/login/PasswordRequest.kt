/*
 * Serializable request body carrying one password, which is nullable and mutable so an empty
 * instance can be filled in later.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
class PasswordRequest(
    var password: String? = null
) : JsonCompatible<PasswordRequest> {

    /**
     * Hands JsonCompatible the serializer generated for this class, which is what encodes it.
     */
    override val serializer: KSerializer<PasswordRequest> get() = serializer()
}
