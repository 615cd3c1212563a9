/*
 * Fetches the caller's own digital code as a flow that emits once. It builds a GET request from
 * the configured base URL, a bearer token, an org header and a JSON content type, then runs it on
 * the shared client. A 2xx body is decoded into DigitalCode and emitted. A 401 refreshes the token
 * and retries once, and any other status throws ApiException. The flow then stays open until the
 * collector cancels it.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.DigitalCode
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class DigitalCodeApi : Api() {
    /**
     * The flow emits at most one value and then suspends, so collectors must cancel it or take
     * only the first element.
     */
    fun self(): Flow<DigitalCode> = callbackFlow {
        // Request parameters of this call
        val path = "digital-codes/self"
        val httpMethod = HttpMethod.Get
        // Both the payload and the multipart request are null here, so no body is set; if both
        // were set, the multipart branch would win.
        val data: JsonCompatible<*>? = null
        val multipartRequest: MultipartRequest<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val apiVersion = 1
        val useApiVersion = true
        val acceptNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val builder = HttpRequestBuilder().apply {
            // The parts are joined by plain concatenation, so baseUrl must end with a slash; with
            // apiVersion 1 the path becomes base + "api/v1/digital-codes/self".
            url(baseUrl + (if (useApiVersion) "api/v$apiVersion/" else "") + path)
            method = httpMethod
            if (multipartRequest != null) {
                setBody(prepareMultipartBody(multipartRequest))
            } else if (data != null) {
                data.encodeToString(json)?.let { setBody(it) }
            }
            // A null timeout leaves the client's default request timeout in place.
            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
        }
        val response = HttpStatement(builder, client).execute()
        val status = response.status.value
        // Integer division accepts the whole 200–299 range, so 204 / 100 = 2 passes; 404 passes
        // only when acceptNotFound is true.
        val body: String = if (status / 100 == 2 || (acceptNotFound && status == 404)) {
            response.bodyAsText()
        } else if (status == 401) {
            // Refresh the token and repeat the request once, on the versioned URL
            securityService.refreshToken()
            // The token is read again after the refresh so the retry carries the new access token.
            val newToken = securityService.getToken()
            val retryBuilder = HttpRequestBuilder().apply {
                // The retry always uses the versioned prefix and rereads the URL, and it sets no
                // timeout or custom headers.
                url(settingsRepository.url + "api/v$apiVersion/" + path)
                method = httpMethod
                if (multipartRequest != null) {
                    setBody(prepareMultipartBody(multipartRequest))
                } else if (data != null) {
                    data.encodeToString(json)?.let { setBody(it) }
                }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }
            val retried = HttpStatement(retryBuilder, client).execute()
            val retriedStatus = retried.status.value
            if (retriedStatus / 100 != 2) {
                // A second failure, including another 401, throws with the status only and no
                // body.
                throw ApiException(retriedStatus)
            }
            retried.bodyAsText()
        } else {
            throw ApiException(status, response.bodyAsText())
        }
        // A malformed body makes decodeFromString throw, which ends the flow with that exception.
        trySend(json.decodeFromString<DigitalCode>(body))
        // callbackFlow requires awaitClose; it keeps the producer suspended until the collector
        // cancels.
        awaitClose()
    }
}
