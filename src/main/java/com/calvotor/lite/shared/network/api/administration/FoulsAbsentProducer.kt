/*
 * Sends one HTTP request for absent-fouls data, decodes the JSON reply and emits it into a
 * channel-backed producer. The body is multipart, JSON or absent, with an optional timeout and
 * headers from FoulsAbsentHeaders. A 401 refreshes the token and retries once, while other non-2xx
 * codes throw ApiException. After sending, the producer suspends until its channel is closed.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.AbsentFoulsResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

@Suppress("KotlinConstantConditions")
suspend inline fun ProducerScope<AbsentFoulsResponse>.foulsAbsentProducer(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {
    val useApiPrefix = true
    // When set, a 404 body is decoded like a successful response
    val decodeNotFound = false
    val baseUrl = api.settingsRepository.url
    // No slash is inserted after the base URL, so it must end with one; for example, path "fouls"
    // with apiVersion 2 gives the base URL followed by "api/v2/fouls".
    val fullUrl = if (!useApiPrefix) "$baseUrl$path" else "${baseUrl}api/v$apiVersion/$path"

    val token = api.securityService.getToken()
    val builder = HttpRequestBuilder().apply {
        url(fullUrl)
        this.method = method
        
        // A multipart request takes precedence over data; if both are null, or data encodes to
        // null, no body is set.
        multipartRequest?.let { multipart ->
            this.setBody(api.prepareMultipartBody(multipart))
        } ?: data?.let {
            val encodedString = it.encodeToString(api.json)
            encodedString?.let { encoded ->
                this.setBody(encoded)
            }
        }
        
        timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
        
        headers(FoulsAbsentHeaders(token, api))
    }

    val response = HttpStatement(builder, api.client).execute()

    val statusCode = response.status.value
    val bodyText = when {
        statusCode in 200..299 -> response.bodyAsText()
        // Because decodeNotFound is false, a 404 falls through to the else branch and throws.
        decodeNotFound && statusCode == 404 -> response.bodyAsText()
        // Only one retry is made. It rebuilds the same request with the versioned prefix after
        // refreshToken, so getToken supplies the refreshed token.
        statusCode == 401 -> {
            api.securityService.refreshToken()
            val newToken = api.securityService.getToken()
            val retryBuilder = HttpRequestBuilder().apply {
                url("${api.settingsRepository.url}api/v$apiVersion/$path")
                this.method = method

                multipartRequest?.let { multipart ->
                    this.setBody(api.prepareMultipartBody(multipart))
                } ?: data?.let {
                    val encodedString = it.encodeToString(api.json)
                    encodedString?.let { encoded ->
                        this.setBody(encoded)
                    }
                }

                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                headers(FoulsAbsentHeaders(newToken, api))
            }
            val retryResponse = HttpStatement(retryBuilder, api.client).execute()
            val retryCode = retryResponse.status.value
            if (retryCode in 200..299) {
                retryResponse.bodyAsText()
            } else {
                // A failed retry throws with the status code but without the body text.
                throw ApiException(retryCode)
            }
        }
        else -> throw ApiException(statusCode, response.bodyAsText())
    }
    val result = api.json.decodeFromString<AbsentFoulsResponse>(bodyText)
    trySend(result)
    // trySend does not suspend, so the single result is dropped if it cannot be delivered;
    // awaitClose then keeps the producer open until the collector closes the channel.
    awaitClose()
}
