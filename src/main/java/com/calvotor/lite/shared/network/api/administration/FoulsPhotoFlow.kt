/*
 * Runs one HTTP call against a versioned API endpoint and sends the decoded AccessFoulsResponse
 * into a producer channel. The body comes from the multipart request when there is one, and
 * otherwise from serialized JSON data. A 401 reply triggers a token refresh and a single rebuilt
 * retry, while other failure statuses throw ApiException. After a successful send, the producer
 * waits in awaitClose.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.RequestTimeoutBlock
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.AccessFoulsResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.serializer

/**
 * Used as a suspend ProducerScope block. The InternalAPI opt-in covers the direct writes to the
 * request builder's body and bodyType.
 */
@OptIn(InternalAPI::class)
internal class FoulsPhotoFlow(
    private val api: Api,
    private val endpoint: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int,
) : suspend ProducerScope<AccessFoulsResponse>.() -> Unit {

    override suspend fun invoke(scope: ProducerScope<AccessFoulsResponse>) {
        val securityService = api.securityService
        val url = api.settingsRepository.url
        val token = securityService.getToken()
        val client = api.client
        val statement = HttpStatement(
            builder = HttpRequestBuilder().apply {
                // The settings url is joined without a separator, so it must end with a slash:
                // version 2 and endpoint "fouls" append "api/v2/fouls".
                url("${url}api/v${apiVersion}/$endpoint")
                this.method = httpMethod
                // A multipart request takes precedence over data. When both are null, the body
                // stays at the builder's default and no bodyType is set.
                if (multipartRequest != null) {
                    val multipartContent = api.prepareMultipartBody(multipartRequest)
                    when (multipartContent) {
                        null -> {
                            // If preparing the multipart body yields null, an empty NullBody is
                            // sent, while the type info still names multipart form data.
                            body = NullBody
                            bodyType = typeInfo<MultiPartFormDataContent>()
                        }
                        is OutgoingContent -> {
                            body = multipartContent
                            // Content that is already an OutgoingContent needs no further
                            // serialization, so bodyType stays null and it is sent as it is.
                            bodyType = null
                        }
                        else -> {
                            body = multipartContent
                            bodyType = typeInfo<MultiPartFormDataContent>()
                        }
                    }
                } else data?.let { accessData ->
                    accessData.encodeToString(api.json)?.let { serializedData ->
                        when (serializedData as Any) {
                            is OutgoingContent -> {
                                body = serializedData
                                bodyType = null
                            }
                            else -> {
                                body = serializedData
                                bodyType = typeInfo<String>()
                            }
                        }
                    }
                }
                timeOutMillis?.let { timeOut -> timeout(RequestTimeoutBlock(timeOut)) }
                // customHeaders is null here, so only the JSON, Authorization and X-Org-Id headers
                // are set.
                headers(FoulsPhotoCustomHeaders(
                    token = token,
                    api = api,
                    customHeaders = null
                ))
            },
            client = client
        )
        val response = statement.execute()
        // Only 2xx and 401 are handled. Every other status, redirects included, throws
        // ApiException with the status code and the response text.
        when (response.status.value) {
            in 200..299 -> {
                val responseText = response.bodyAsText()
                // The serializer is looked up through the Json instance's serializers module, so
                // contextual serializers registered there apply to the decode.
                val kSerializer = api.json.serializersModule.serializer<AccessFoulsResponse>()
                val responseData: AccessFoulsResponse = api.json.decodeFromString(kSerializer, responseText)
                // trySend does not suspend, and the decoded response is offered to the channel
                // once.
                scope.trySend(responseData)
            }
            401 -> {
                // Обновляем токен и повторяем запрос (с префиксом версии API)
                securityService.refreshToken()
                // The token is read again after the refresh so that the retry carries the new
                // access token.
                val newToken = securityService.getToken()
                // The whole request, body included, is rebuilt from the same inputs rather than
                // reusing the first statement. Its headers come from FoulsPhotoHeaders.
                val newStatement = HttpStatement(
                    builder = HttpRequestBuilder().apply {
                        // The retry URL keeps the api/vN segment: "U/" and "fouls" give "U/api/vN/fouls".
                        url("${api.settingsRepository.url}api/v$apiVersion/$endpoint")
                        this.method = httpMethod
                        if (multipartRequest != null) {
                            val multipartContent = api.prepareMultipartBody(multipartRequest)
                            when (multipartContent) {
                                null -> {
                                    body = NullBody
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                                is OutgoingContent -> {
                                    body = multipartContent
                                    bodyType = null
                                }
                                else -> {
                                    body = multipartContent
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                            }
                        } else data?.let { accessData ->
                            accessData.encodeToString(api.json)?.let { serializedData ->
                                when (serializedData as Any) {
                                    is OutgoingContent -> {
                                        body = serializedData
                                        bodyType = null
                                    }
                                    else -> {
                                        body = serializedData
                                        bodyType = typeInfo<String>()
                                    }
                                }
                            }
                        }
                        timeOutMillis?.let { timeOut -> timeout(RequestTimeoutBlock(timeOut)) }
                        headers(FoulsPhotoHeaders(
                            token = newToken,
                            api = api
                        ))
                    },
                    client = client
                )
                val retryResponse = newStatement.execute()
                // There is only one retry: a second 401 or any other non-2xx status throws
                // ApiException with just the status code.
                if (retryResponse.status.value in 200..299) {
                    val responseText = retryResponse.bodyAsText()
                    val kSerializer = api.json.serializersModule.serializer<AccessFoulsResponse>()
                    val responseData: AccessFoulsResponse = api.json.decodeFromString(kSerializer, responseText)
                    scope.trySend(responseData)
                } else {
                    throw ApiException(retryResponse.status.value)
                }
            }
            else -> {
                throw ApiException(response.status.value, response.bodyAsText())
            }
        }
        // This is reached only after a successful send. The producer stays suspended here until
        // the channel is closed or cancelled, and thrown exceptions leave before this point.
        scope.awaitClose()
    }
}
