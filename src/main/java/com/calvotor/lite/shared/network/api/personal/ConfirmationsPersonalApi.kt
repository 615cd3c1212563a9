/*
 * Fetches an employee's confirmations within a range by POSTing the request as JSON to a versioned
 * endpoint and emitting the decoded response through a callback flow. The base URL, org id and
 * token come from members inherited from Api. On a 401 the token is refreshed and the request is
 * sent once more. Any other non-2xx status throws ApiException to the collector.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.PersonalRangeRequest
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class ConfirmationsPersonalApi : Api() {
    fun getEmployeeConfirmationsInRange(
        request: PersonalRangeRequest,
    ): Flow<ConfirmationResponse> {
        // Only data is set among these fixed settings, so the body is the encoded request and no
        // timeout or custom headers apply; allowNotFound is false, so a 404 is thrown like other
        // errors.
        val endpoint = "mobile/personal/employee-confirmations/in-range"
        val httpMethod = HttpMethod.Post
        val data: JsonCompatible<*>? = request
        val multipartRequest: MultipartRequest<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val apiVersion = 1
        val useApiVersion = true
        val allowNotFound = false
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            // Plain concatenation, so baseUrl must end in a slash; with apiVersion 1 this yields
            // baseUrl + "api/v1/mobile/personal/employee-confirmations/in-range".
            val response = client.request(baseUrl + (if (useApiVersion) "api/v$apiVersion/" else "") + endpoint) {
                method = httpMethod
                if (multipartRequest != null) {
                    setBody(prepareMultipartBody(multipartRequest))
                } else if (data != null) {
                    // If encoding yields null, the request is sent without a body.
                    data.encodeToString(json)?.let { setBody(it) }
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    customHeaders?.forEach { (key, value) -> append(key, value) }
                }
            }
            val status = response.status.value
            // Integer division groups codes by hundreds: 204 / 100 is 2 and counts as success,
            // while 302 / 100 is 3 and falls into the error branches.
            if (status / 100 != 2) {
                if (allowNotFound && status == 404) {
                    trySend(json.decodeFromString<ConfirmationResponse>(response.bodyAsText()))
                } else if (status == 401) {
                    // Refresh the token and repeat the request once
                    securityService.refreshToken()
                    val retryToken = securityService.getToken()
                    // The retry always uses the versioned path and sets no timeout or custom
                    // headers, which matches the first request only because those settings are
                    // fixed above.
                    val retryResponse = client.request(settingsRepository.url + "api/v$apiVersion/" + endpoint) {
                        method = httpMethod
                        if (multipartRequest != null) {
                            setBody(prepareMultipartBody(multipartRequest))
                        } else if (data != null) {
                            data.encodeToString(json)?.let { setBody(it) }
                        }
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    }
                    val retryStatus = retryResponse.status.value
                    if (retryStatus / 100 != 2) {
                        // A failing retry, including a second 401, is thrown with the status alone
                        // and no body.
                        throw ApiException(retryStatus)
                    }
                    trySend(json.decodeFromString<ConfirmationResponse>(retryResponse.bodyAsText()))
                } else {
                    throw ApiException(status, response.bodyAsText())
                }
            } else {
                trySend(json.decodeFromString<ConfirmationResponse>(response.bodyAsText()))
            }
            // Keeps the flow open after its single emission until the collector cancels it.
            awaitClose()
        }
    }
}
