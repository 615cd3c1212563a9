/*
 * Fetches the personal time-clock last intervals as a Flow that emits one decoded
 * LastIntervalsDto. Fixed local values set the request shape, and inside callbackFlow the URL,
 * method and headers are built from the stored settings and token, then run through the client. A
 * 2xx reply is decoded and sent, a 401 triggers one token refresh and one repeat, and any other
 * status throws ApiException. The flow then stays open until the collector cancels it.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.lastIntervals.LastIntervalsDto

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class LastIntervalsPersonalApi : Api() {
    fun getLastIntervals(): Flow<LastIntervalsDto> {
        // With body and multipart both null no request body is set, and with timeout and
        // customHeaders null those steps are skipped.
        val endpoint = "mobile/personal/time-clock/last-intervals"
        val method = HttpMethod.Get
        val body: JsonCompatible<*>? = null
        val multipart: MultipartRequest<*>? = null
        val apiVersion = 1
        val timeout: Long? = null
        val customHeaders: Map<String, String>? = null
        val useApiPrefix = true
        val acceptNotFound = false

        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val builder = HttpRequestBuilder()
            // The parts are joined with no separator checks, so the base URL must end in a slash:
            // a base of B/ with apiVersion 1 gives
            // B/api/v1/mobile/personal/time-clock/last-intervals.
            builder.url(baseUrl + (if (useApiPrefix) "api/v$apiVersion/" else "") + endpoint)
            builder.method = method
            if (multipart != null) {
                builder.setBody(prepareMultipartBody(multipart))
            } else if (body != null) {
                body.encodeToString(json)?.let { builder.setBody(it) }
            }
            timeout?.let { millis ->
                builder.timeout { requestTimeoutMillis = millis }
            }
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                // Authorization is added only when a token with an access_token exists; otherwise
                // the request is sent without it.
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            // Integer division groups codes by hundreds: 204 gives 2 and counts as success, 301
            // gives 3 and does not.
            if (status / 100 != 2) {
                // acceptNotFound is false, so a 404 falls through to the last branch and throws
                // with the response body.
                if (acceptNotFound && status == 404) {
                    trySend(json.decodeFromString<LastIntervalsDto>(response.bodyAsText()))
                } else if (status == 401) {
                    // Refresh the token and repeat the request once
                    securityService.refreshToken()
                    // The token is read again after the refresh so the repeat carries the new
                    // access token.
                    val refreshedToken = securityService.getToken()
                    val retryBuilder = HttpRequestBuilder()
                    retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + endpoint)
                    retryBuilder.method = method
                    if (multipart != null) {
                        retryBuilder.setBody(prepareMultipartBody(multipart))
                    } else if (body != null) {
                        body.encodeToString(json)?.let { retryBuilder.setBody(it) }
                    }
                    retryBuilder.headers {
                        append(HttpHeaders.ContentType, "application/json")
                        refreshedToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                    val retryResponse = HttpStatement(retryBuilder, client).execute()
                    val retryStatus = retryResponse.status.value
                    if (retryStatus / 100 != 2) {
                        // A second failure, including another 401, throws with the status only,
                        // and no further retry is made.
                        throw ApiException(retryStatus)
                    }
                    trySend(json.decodeFromString<LastIntervalsDto>(retryResponse.bodyAsText()))
                } else {
                    throw ApiException(status, response.bodyAsText())
                }
            } else {
                trySend(json.decodeFromString<LastIntervalsDto>(response.bodyAsText()))
            }
            // callbackFlow requires awaitClose before its block returns, otherwise it throws
            // IllegalStateException.
            awaitClose()
        }
    }
}
