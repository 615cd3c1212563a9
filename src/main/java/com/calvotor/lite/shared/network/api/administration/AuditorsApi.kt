/*
 * Fetches the auditor list from the server as a Flow that emits at most one decoded list. Each
 * collection sends a GET to the configured base URL, adding a bearer token and org id header when
 * they exist. A 401 triggers one token refresh and a single retry. Any other non-2xx status, or a
 * failed retry, throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.login.Auditor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class AuditorsApi : Api() {

    /**
     * No request is sent until the flow is collected, and each collector makes its own request.
     */
    fun getAuditors(): Flow<List<Auditor>> = callbackFlow {
        val token = securityService.getToken()
        val builder = HttpRequestBuilder()
        builder.url(settingsRepository.url + "api/v1/" + "auditors")
        builder.method = HttpMethod.Get
        builder.headers {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            settingsRepository.orgId?.let { append("X-Org-Id", it) }
        }
        val response = HttpStatement(builder, client).execute()
        val status = response.status.value
        // Integer division accepts every status from 200 to 299; for example, 204 / 100 = 2.
        if (status / 100 == 2) {
            trySend(json.decodeFromString<List<Auditor>>(response.bodyAsText()))
        } else if (status == 401) {
            // Refresh the token and retry the request once
            securityService.refreshToken()
            val newToken = securityService.getToken()
            val retryBuilder = HttpRequestBuilder()
            retryBuilder.url(settingsRepository.url + "api/v1/" + "auditors")
            retryBuilder.method = HttpMethod.Get
            retryBuilder.headers {
                append(HttpHeaders.ContentType, "application/json")
                newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
            val retryResponse = HttpStatement(retryBuilder, client).execute()
            val retryStatus = retryResponse.status.value
            // This path throws only the status and drops the response body, unlike the first
            // failure path.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<Auditor>>(retryResponse.bodyAsText()))
        } else {
            throw ApiException(status, response.bodyAsText())
        }
        // callbackFlow requires this call, so the flow stays open after emitting until the
        // collector cancels.
        awaitClose()
    }
}
