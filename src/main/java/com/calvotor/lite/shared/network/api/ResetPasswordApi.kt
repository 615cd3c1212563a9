/*
 * Sets a new password and checks a reset token, with both calls placing the token in the query
 * string and returning Flow<VoidResponse> from requestResponseLessFlow.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.login.ResetPasswordRequest
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class ResetPasswordApi: Api() {
    fun reset(password: String, token: String): Flow<VoidResponse> = requestResponseLessFlow(
        "password/set-new?token=$token",
        HttpMethod.Post,
        ResetPasswordRequest(password),
        false
    )

    /**
     * Sent as a GET with a null body, so only the token is sent.
     */
    fun checkToken(token: String): Flow<VoidResponse> = requestResponseLessFlow(
        "password/check-token?token=$token",
        HttpMethod.Get,
        null,
        false
    )
}
