/*
 * Sends one authenticated HTTP request to a versioned administration endpoint and emits the
 * decoded LocationCall into the producer channel. The URL and org id come from the api's settings
 * repository and the bearer token from its security service. The body is a multipart payload or,
 * only when none is given, the JSON-encoded data. A 401 triggers one token refresh and a rebuilt
 * retry, while any other non-2xx status, or a failed retry, throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCall
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * Needs a ProducerScope, so it runs inside a channel-based flow builder; a null timeOutMillis
 * keeps the client's default timeout.
 */
internal suspend fun ProducerScope<LocationCall>.updateLocationCallFlow(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int,
) {
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()

    val statement = api.client.prepareRequest {
        // Plain concatenation, so baseUrl must end with a slash: with apiVersion 2 and path "x",
        // the URL is baseUrl + "api/v2/x".
        url(urlString = baseUrl + "api/v$apiVersion/" + path)
        this.method = method

        // Multipart takes precedence, so data is ignored whenever multipartRequest is non-null.
        if (multipartRequest != null) {
            val body = api.prepareMultipartBody(multipartRequest)

            if (body != null) {
                // Ready-made OutgoingContent is passed as is; any other body type goes through
                // setBody's typed conversion.
                val outgoingContent = body as? OutgoingContent

                if (outgoingContent != null) {
                    setBody(outgoingContent)
                } else {
                    setBody(body)
                }
            } else {
                setBody<Any?>(body)
            }
        } else if (data != null) {
            // If encoding yields null, the request is sent without a body.
            data.encodeToString(api.json)?.let { setBody(it) }
        }

        if (timeOutMillis != null) {
            timeout {
                requestTimeoutMillis = timeOutMillis
            }
        }

        headers {
            append(HttpHeaders.ContentType, "application/json")
            // Authorization is added only when a token with an access_token exists; otherwise the
            // request goes out unauthenticated.
            token?.rawData?.access_token?.let { access_token ->
                append(HttpHeaders.Authorization, "Bearer $access_token")
            }
            api.settingsRepository.orgId?.let { orgId ->
                append("X-Org-Id", orgId)
            }
        }
    }

    val response = statement.execute()
    val responseText = when (response.status.value) {
        in 200..299 -> response.bodyAsText()
        // Only one refresh-and-retry is made; the retry repeats the same body, timeout and headers
        // with the fresh token.
        401 -> {
            // Если отказано в доступе, требуется обновление токена
            api.securityService.refreshToken()
            val securityToken = api.securityService.getToken()

            val newResponse = api.client.prepareRequest {
                // The URL is re-read from settings rather than reusing baseUrl.
                url(urlString = api.settingsRepository.url + "api/v$apiVersion/" + path)
                this.method = method

                if (multipartRequest != null) {
                    val body = api.prepareMultipartBody(multipartRequest)

                    if (body != null) {
                        val outgoingContent = body as? OutgoingContent

                        if (outgoingContent != null) {
                            setBody(outgoingContent)
                        } else {
                            setBody(body)
                        }
                    } else {
                        setBody<Any?>(body)
                    }
                } else if (data != null) {
                    data.encodeToString(api.json)?.let { setBody(it) }
                }

                if (timeOutMillis != null) {
                    timeout {
                        requestTimeoutMillis = timeOutMillis
                    }
                }

                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    securityToken?.rawData?.access_token?.let { access_token ->
                        append(HttpHeaders.Authorization, "Bearer $access_token")
                    }
                    api.settingsRepository.orgId?.let { orgId ->
                        append("X-Org-Id", orgId)
                    }
                }
            }.execute()

            // A failing retry throws ApiException with the status code only, without the response
            // text.
            when (newResponse.status.value) {
                in 200..299 -> newResponse.bodyAsText()
                else -> throw ApiException(newResponse.status.value)
            }
        }
        else -> throw ApiException(
            response.status.value,
            response.bodyAsText()
        )
    }

    // The result of trySend is not checked, and malformed JSON makes decodeFromString throw before
    // anything is sent.
    trySend(
        api.json.decodeFromString<LocationCall>(responseText)
    )

    // Suspends until the channel is closed or the collector cancels, so the flow completes only
    // then.
    awaitClose()
}
