/*
 * Fetches the current employee's access pass reasons as a Flow that emits one decoded list from a
 * GET request. The request URL joins the base URL from settingsRepository with the api/v1 path,
 * and the request carries a bearer token from securityService and an optional X-Org-Id header. A
 * 401 triggers one token refresh and a rebuilt request, while any other non-2xx status, or a
 * non-2xx retry, ends the flow with ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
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

class AccessPassReasonPersonalApi : Api() {
    fun getReasonsForEmployee(): Flow<List<AccessPassReason>> {
        // The URL is built by plain concatenation, so settingsRepository.url must end with a slash
        // for this path to join correctly.
        val path = "mobile/personal/access-pass-reasons"
        val httpMethod = HttpMethod.Get
        // The request runs only when the flow is collected, and runs again for each new collector.
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val builder = HttpRequestBuilder()
            builder.url(baseUrl + "api/v1/" + path)
            builder.method = httpMethod
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                // When the token or org id is null, the request goes out without that header
                // rather than failing.
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            // Integer division accepts any status from 200 to 299, so 204 / 100 gives 2.
            if (status / 100 == 2) {
                trySend(json.decodeFromString<List<AccessPassReason>>(response.bodyAsText()))
            } else if (status == 401) {
                // Refresh the token and retry once
                securityService.refreshToken()
                val newToken = securityService.getToken()
                val retryBuilder = HttpRequestBuilder()
                // The URL and token are read again after the refresh, so the retry uses the
                // current values.
                retryBuilder.url(settingsRepository.url + "api/v1/" + path)
                retryBuilder.method = httpMethod
                retryBuilder.headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
                val retryResponse = HttpStatement(retryBuilder, client).execute()
                val retryStatus = retryResponse.status.value
                // A failed retry throws with the status only, unlike the first attempt's error,
                // which also carries the body, and no second refresh is tried.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                trySend(json.decodeFromString<List<AccessPassReason>>(retryResponse.bodyAsText()))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            // This keeps the flow open after its single emission until the collector cancels, so
            // the flow never completes on its own.
            awaitClose()
        }
    }
}
