/*
 * Sends one HTTP request to a versioned API path, decodes a 2xx body into the caller's reified
 * type, pushes it into a ProducerScope, and then waits until that scope closes. On a 401 it
 * refreshes the token and rebuilds the same request with a second-try header block. It sends that
 * request only once more. Any other non-2xx status, or a failed retry, throws ApiException.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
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
import kotlinx.serialization.serializer

internal class DataRequestFlowProducer(
    val api: Api,
    val url: String,
    val httpMethod: HttpMethod,
    val data: JsonCompatible<*>?,
    val multipartRequest: MultipartRequest<*>?,
    val timeOutMillis: Long?,
    val apiVersion: Int
) {
    /**
     * The function is inline and reified so that ResponseData's serializer can be resolved. It
     * ends in awaitClose, so the collector gets at most one value, and the call returns only after
     * the scope closes.
     */
    suspend inline operator fun <reified ResponseData> invoke(scope: ProducerScope<ResponseData>) {
        val baseUrl = api.settingsRepository.url
        val token = api.securityService.getToken()

        var response = HttpStatement(
            builder = HttpRequestBuilder().apply {
                // The base URL is joined without a separator. For example, base "host/" with
                // version 2 and url "items" gives "host/api/v2/items".
                url("${baseUrl}api/v$apiVersion/${this@DataRequestFlowProducer.url}")
                method = httpMethod

                // A multipart body takes precedence when both are set. If encodeToString returns
                // null, no body is attached.
                if (multipartRequest != null) {
                    setBody(api.prepareMultipartBody(multipartRequest))
                } else if (data != null) {
                    data.encodeToString(api.json)?.let { setBody(it) }
                }
                // When this is null, the client's own timeout setting applies.
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }

                headers { RequestHeadersBlock(token, api)(this) }
            },
            client = api.client
        ).execute()

        // Integer division maps the whole 200–299 range to 2. For example, 204 / 100 = 2.
        if (response.status.value / 100 == 2) {
            sendBody(scope, response.bodyAsText())
        } else {
            when (response.status.value) {
                401 -> {
                    // Refresh the token and retry once, on the versioned URL, with the same timeout
                    api.securityService.refreshToken()
                    // The token is read again after the refresh, so the retry carries the new
                    // value.
                    val token2 = api.securityService.getToken()
                    response = HttpStatement(
                        builder = HttpRequestBuilder().apply {
                            url("${api.settingsRepository.url}api/v$apiVersion/${this@DataRequestFlowProducer.url}")
                            method = httpMethod

                            if (multipartRequest != null) {
                                setBody(api.prepareMultipartBody(multipartRequest))
                            } else if (data != null) {
                                data.encodeToString(api.json)?.let { setBody(it) }
                            }
                            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                            headers { SecondTryHeadersBlock(token2, api)(this) }
                        },
                        client = api.client
                    ).execute()
                    if (response.status.value / 100 == 2) {
                        sendBody(scope, response.bodyAsText())
                    } else {
                        // Unlike the first-attempt failure below, the response body is not
                        // included here.
                        throw ApiException(response.status.value)
                    }
                }
                else -> {
                    throw ApiException(response.status.value, response.bodyAsText())
                }
            }
        }
        scope.awaitClose()
    }

    inline fun <reified ResponseData> sendBody(
        scope: ProducerScope<ResponseData>,
        body: String
    ) {
        // The serializer comes from the Json's serializersModule, so contextual serializers
        // registered there are used. A body that fails to decode throws before anything is sent.
        val format = api.json
        scope.trySend(
            format.decodeFromString(
                deserializer = format.serializersModule.serializer<ResponseData>(),
                string = body
            )
        )
    }
}
