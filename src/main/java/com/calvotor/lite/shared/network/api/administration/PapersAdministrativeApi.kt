/*
 * Fetches organization paper data from the backend over Ktor and exposes each result as a cold
 * Flow that emits a single decoded value. Each call builds the URL from the configured base URL
 * plus "api/v1/" and a fixed path, sends JSON with a bearer token and organization header when
 * available, and checks the status code. A 401 triggers one token refresh and one repeat of the
 * request with the new token. Any other failure is raised as ApiException, which ends the flow for
 * the collector.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.PaperExpirationResponse
import com.calvotor.lite.shared.network.dto.administration.PaperType
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class PapersAdministrativeApi: Api() {
    /**
     * Posts the serialized SummaryRequest and emits one PaperExpirationResponse decoded with the
     * shared json instance; nothing runs until the flow is collected.
     */
    fun getPapers(request: SummaryRequest): Flow<PaperExpirationResponse> = callbackFlow {
        val path = "mobile/organization/papers"
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val response = client.request {
            url(baseUrl + "api/v1/" + path)
            method = HttpMethod.Post
            // The body is set only when encoding yields a non-null string, so otherwise the POST
            // goes out without a body.
            request.encodeToString(json)?.let { setBody(it) }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                // The Authorization and X-Org-Id headers are each added only when their value is
                // non-null.
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
        }
        val status = response.status.value
        // Integer division groups the status codes, so 204 / 100 = 2 counts as success, while 301
        // / 100 = 3 does not.
        if (status / 100 == 2) {
            trySend(json.decodeFromString<PaperExpirationResponse>(response.bodyAsText()))
        } else if (status == 401) {
            // Refresh the token and repeat the request once
            securityService.refreshToken()
            // The token is read again after the refresh, and the retry rebuilds the URL from
            // settingsRepository instead of reusing baseUrl.
            val retryToken = securityService.getToken()
            val retryResponse = client.request {
                url(settingsRepository.url + "api/v1/" + path)
                method = HttpMethod.Post
                request.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }
            val retryStatus = retryResponse.status.value
            // There is no second retry; this failure carries only the status code, not the
            // response body.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<PaperExpirationResponse>(retryResponse.bodyAsText()))
        } else {
            // Statuses such as 403 or 500 throw with the body text; the exception closes the flow
            // with that error for the collector.
            throw ApiException(status, response.bodyAsText())
        }
        // callbackFlow requires awaitClose, so the flow stays open after its single emission until
        // the collector cancels.
        awaitClose()
    }

    /**
     * Same flow as getPapers, but uses GET without a body and decodes the response as a list.
     */
    fun getTypes(): Flow<List<PaperType>> = callbackFlow {
        val path = "mobile/organization/paper-types"
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val response = client.request {
            url(baseUrl + "api/v1/" + path)
            method = HttpMethod.Get
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
        }
        val status = response.status.value
        if (status / 100 == 2) {
            // Expects a JSON array; an empty array emits an empty list.
            trySend(json.decodeFromString<List<PaperType>>(response.bodyAsText()))
        } else if (status == 401) {
            // Refresh the token and repeat the request once
            securityService.refreshToken()
            val retryToken = securityService.getToken()
            val retryResponse = client.request {
                url(settingsRepository.url + "api/v1/" + path)
                method = HttpMethod.Get
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }
            val retryStatus = retryResponse.status.value
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<PaperType>>(retryResponse.bodyAsText()))
        } else {
            throw ApiException(status, response.bodyAsText())
        }
        // Keeps the channel open until the collector cancels, for example after first().
        awaitClose()
    }
}
