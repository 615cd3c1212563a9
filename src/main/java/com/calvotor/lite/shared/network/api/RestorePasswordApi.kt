/*
 * Starts a password restore by posting the given RestorePasswordRequest to password/reset-request,
 * returning the resulting Flow<VoidResponse>.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.login.RestorePasswordRequest
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class RestorePasswordApi: Api() {
    fun restore(request: RestorePasswordRequest): Flow<VoidResponse> = requestResponseLessFlow(
        "password/reset-request",
        HttpMethod.Post,
        request,
        false
    )
}
