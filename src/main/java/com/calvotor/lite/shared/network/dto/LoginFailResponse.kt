/*
 * Reads the error_description field of a failed login reply and turns it into a message key or a
 * disabled-account flag.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginFailResponse(
    @SerialName("error_description") val errorDescription: String
) : JsonCompatible<LoginFailResponse> {
    override val serializer: KSerializer<LoginFailResponse>
        get() = serializer()

    /**
     * Any text other than the two known descriptions, including an empty string, falls back to
     * incorrect_credentials.
     */
    fun getErrorMessageKey(): String {
        return when (errorDescription) {
            "User is disabled" -> "user_is_disabled"
            "Password attempts exceeded" -> "password_attempts_exceeded"
            else -> "incorrect_credentials"
        }
    }
    /**
     * True for exactly the two descriptions that get their own keys above, so a locked-out account
     * counts as disabled too.
     */
    fun accountDisabled(): Boolean {
        return errorDescription == "User is disabled" ||
                errorDescription == "Password attempts exceeded"
    }
}
