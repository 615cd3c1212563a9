/*
 * Sends one HTTP request and emits the decoded TimeCalendarEvent into the producer channel. The
 * request is built from the path, method, an optional multipart or JSON-encoded body, an optional
 * timeout and the auth headers. On a 2xx response the body text is decoded with api.json, sent to
 * the channel, and the producer then suspends until the channel closes. On a 401 it refreshes the
 * token, rebuilds the same request with the new token and tries exactly once more. Any other
 * status, or a failed retry, throws ApiException, so nothing is emitted.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

internal suspend fun ProducerScope<TimeCalendarEvent>.addFileRequestFlow(
    api: Api,
    path: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {
    // Read before the request is built; a null token or one without an access token means no
    // Authorization header is sent.
    val token = api.securityService.getToken()
    var response = HttpStatement(
        builder = HttpRequestBuilder().apply {
            // The base URL is concatenated directly, so it must end with a slash: base "<base>/",
            // apiVersion 2, path "events" gives "<base>/api/v2/events".
            url(api.settingsRepository.url + "api/v$apiVersion/$path")
            method = httpMethod
            when {
                // Multipart is checked first, so when both multipartRequest and data are non-null
                // the data is ignored.
                multipartRequest != null -> {
                    val multipart = api.prepareMultipartBody(multipartRequest)
                    when {
                        // A null multipart body still sends an empty NullBody, typed as multipart
                        // form data.
                        multipart == null -> {
                            setBody(NullBody)
                            bodyType = typeInfo<MultiPartFormDataContent>()
                        }
                        // Ready-made OutgoingContent is passed through with a null bodyType, so
                        // the client sends it as is instead of serializing it.
                        multipart is OutgoingContent -> {
                            setBody(multipart)
                            bodyType = null
                        }
                        else -> {
                            setBody(multipart)
                            bodyType = typeInfo<MultiPartFormDataContent>()
                        }
                    }
                }
                // If encodeToString returns null, no body is set at all; a plain string is sent
                // with a String type.
                data != null -> data.encodeToString(api.json)?.let {
                    when (it as Any) {
                        is OutgoingContent -> {
                            setBody(it)
                            bodyType = null
                        }
                        else -> {
                            setBody(it)
                            bodyType = typeInfo<String>()
                        }
                    }
                }
            }
            // Without a timeout value the client's own timeout settings apply.
            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
        },
        client = api.client
    ).execute()
    when {
        // Integer division picks the status class: 204 / 100 == 2 counts as success, while 301 /
        // 100 == 3 does not.
        response.status.value / 100 == 2 -> {
            val text = response.bodyAsText()
            val json: StringFormat = api.json
            // trySend hands over the single decoded event without suspending.
            trySend(json.decodeFromString(json.serializersModule.serializer<TimeCalendarEvent>(), text))
            // Keeps the producer alive after the one emission until the collector cancels or
            // closes the channel.
            awaitClose()
            return
        }
        // Errors other than 401 are not retried and carry the response body text.
        response.status.value != 401 -> throw ApiException(
            response.status.value,
            response.bodyAsText()
        )
        else -> {
            // Unauthorized: refresh the token and repeat the request once
            api.securityService.refreshToken()
            // Fetched after the refresh so the retry uses the renewed access token.
            val newToken = api.securityService.getToken()
            // The request is rebuilt from scratch, so prepareMultipartBody and encodeToString run
            // a second time for the retry.
            response = HttpStatement(
                builder = HttpRequestBuilder().apply {
                    url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                    method = httpMethod
                    when {
                        multipartRequest != null -> {
                            val multipart = api.prepareMultipartBody(multipartRequest)
                            when {
                                multipart == null -> {
                                    setBody(NullBody)
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                                multipart is OutgoingContent -> {
                                    setBody(multipart)
                                    bodyType = null
                                }
                                else -> {
                                    setBody(multipart)
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                            }
                        }
                        data != null -> data.encodeToString(api.json)?.let {
                            when (it as Any) {
                                is OutgoingContent -> {
                                    setBody(it)
                                    bodyType = null
                                }
                                else -> {
                                    setBody(it)
                                    bodyType = typeInfo<String>()
                                }
                            }
                        }
                    }
                    timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                },
                client = api.client
            ).execute()
            // A second failure of any status, including another 401, throws ApiException with only
            // the status code and no body text.
            when (response.status.value / 100 == 2) {
                true -> {
                    val text = response.bodyAsText()
                    val json: StringFormat = api.json
                    trySend(json.decodeFromString(json.serializersModule.serializer<TimeCalendarEvent>(), text))
                }
                else -> throw ApiException(response.status.value)
            }
            // Reached only after a successful retry, because the failure branch throws.
            awaitClose()
        }
    }
}
