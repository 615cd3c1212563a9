/*
 * Uploads a photo to the personal photo-identification endpoint as a multipart POST and emits the
 * decoded IdentificationResult through a flow. The URL is built from the settings base URL, the
 * API version and the path, and the bearer token and organization id headers are added only when
 * present. A 401 response triggers one token refresh and one resend, and any other non-2xx status
 * throws ApiException. The flow emits at most one value and then stays open until the collector
 * cancels.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.IdentificationResult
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

class PhotoIdentificationPersonalApi : Api() {

    /**
     * The request runs again on each collection of the returned flow, and the file is sent under
     * the multipart key "data".
     */
    fun verifyEmployee(file: ByteArray): Flow<IdentificationResult> {
        val httpMethod = HttpMethod.Post
        val multipartRequest = MultipartRequest(
            files = listOf(file),
            filesKeyName = "data",
        )
        return callbackFlow {
            val path = "mobile/personal/photo-identification"
            val apiVersion = 1
            // The URL and token are read inside the flow block, so their values at collection time
            // are used.
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    // baseUrl must end with a slash, so "x/" gives
                    // "x/api/v1/mobile/personal/photo-identification".
                    url("${baseUrl}api/v$apiVersion/$path")
                    method = httpMethod
                    setBody(prepareMultipartBody(multipartRequest))
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                },
                client,
            ).execute()
            val status = response.status.value
            // Integer division accepts 200 through 299: for example, 204 / 100 is 2.
            val body = if (status / 100 == 2) {
                response.bodyAsText()
            } else if (status == 401) {
                // Refresh the token and send the request once more
                securityService.refreshToken()
                // The token is read again after the refresh so that the resend carries the new
                // access token.
                val retryToken = securityService.getToken()
                val retryResponse = HttpStatement(
                    HttpRequestBuilder().apply {
                        url(settingsRepository.url + "api/v$apiVersion/" + path)
                        method = httpMethod
                        setBody(prepareMultipartBody(multipartRequest))
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    },
                    client,
                ).execute()
                val retryStatus = retryResponse.status.value
                // There is no second retry, and this ApiException carries only the status, not the
                // body.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                retryResponse.bodyAsText()
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            trySend(json.decodeFromString<IdentificationResult>(body))
            // Nothing closes the channel, so collectors need first() or take(1) to finish.
            awaitClose()
        }
    }

}
