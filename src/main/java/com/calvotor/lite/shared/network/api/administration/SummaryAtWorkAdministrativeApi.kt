/*
 * Posts a summary request to the versioned summary-at-work endpoint and delivers the decoded
 * employee-at-work response through a callback flow. The nested doRequest builds each call from
 * the request body, an optional bearer token and an optional org id header, and is reused for one
 * retry. A 2xx status emits one decoded value, a 401 refreshes the token and retries once, and any
 * other status throws ApiException, which ends the flow with that error.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.EmployeeAtWorkResponse
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class SummaryAtWorkAdministrativeApi : Api() {

    fun getSummaryAtWorkAsync(request: SummaryRequest): Flow<EmployeeAtWorkResponse> = callbackFlow {
        val version = 1
        val path = "mobile/organization/summary-at-work"

        suspend fun doRequest(url: String, bearerToken: String?): HttpResponse =
            client.request {
                url(url)
                method = HttpMethod.Post
                // The body is set only when encoding yields a non-null string; otherwise the POST
                // is sent without a body.
                request.encodeToString(json)?.let {
                    setBody(it)
                }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    bearerToken?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    // When no org id is stored, the X-Org-Id header is left out entirely.
                    settingsRepository.orgId?.let {
                        append("X-Org-Id", it)
                    }
                }
            }

        // The URL is the stored base plus "api/v1/" plus the path, so the base must end with a
        // slash.
        val response = doRequest(
            settingsRepository.url + "api/v$version/" + path,
            securityService.getToken()?.rawData?.access_token
        )

        val status = response.status.value

        // Integer division groups statuses by class: 204 / 100 = 2 counts as success, while 404 /
        // 100 = 4 goes to the else branch.
        when (status / 100) {
            2 -> {
                val body = response.bodyAsText()

                // A malformed body makes decoding throw, which fails the flow instead of emitting.
                trySend(json.decodeFromString<EmployeeAtWorkResponse>(body))
            }
            else -> {
                when (status) {
                    401 -> {
                        securityService.refreshToken()
                        val newToken = securityService.getToken()
                        // Single retry after refreshing the token, on the same versioned URL
                        val retryResponse = doRequest(settingsRepository.url + "api/v$version/" + path, newToken?.rawData?.access_token)
                        val retryStatus = retryResponse.status.value
                        // Only the retry's status code goes into this exception; no response body
                        // is attached to it.
                        if (retryStatus / 100 != 2) {
                            throw ApiException(retryStatus)
                        }
                        val body = retryResponse.bodyAsText()

                        trySend(json.decodeFromString<EmployeeAtWorkResponse>(body))
                    }
                    else -> throw ApiException(status, response.bodyAsText())
                }
            }
        }

        // Keeps the flow open after the emit until the collector cancels; callbackFlow fails if
        // its block returns without this call.
        awaitClose()
    }
}
