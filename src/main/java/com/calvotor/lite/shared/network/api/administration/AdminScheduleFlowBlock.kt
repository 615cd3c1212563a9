/*
 * Runs one authenticated HTTP call against a versioned API path, decodes the reply as a
 * MobileAdministrativeScheduleResponse and pushes it into a ProducerScope channel. The class's
 * type is suspend ProducerScope.() -> Unit, so it can be passed as the producer block of a
 * channel-backed flow builder. The first request takes its headers from AdminScheduleHeaders. A
 * 401 refreshes the token and rebuilds the whole request once with explicit headers. Any status
 * other than 2xx or a successful retry ends in an ApiException instead of an emission.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.RequestTimeoutBlock
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.MobileAdministrativeScheduleResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString

@Suppress("BlockingMethodInNonBlockingContext")
class AdminScheduleFlowBlock(
    private val api: Api,
    private val path: String,
    private val method: HttpMethod,
    private val jsonBody: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int,
) : suspend ProducerScope<MobileAdministrativeScheduleResponse>.() -> Unit {

    /**
     * Gets the response body text first, either from the first call or from the single retry, and
     * only then decodes it. That way decoding and sending happen only on a 2xx path.
     */
    override suspend fun invoke(flowCollector: ProducerScope<MobileAdministrativeScheduleResponse>) {
        val url = api.settingsRepository.url
        val securityService = api.securityService
        var token = securityService.getToken()
        // Because this is false, a 404 never yields a body and always throws.
        val allowEmptyBody = false
        val ktorClient = api.client

        val response = ktorClient.prepareRequest {
            // No separator is inserted before "api", so the configured base URL must end with a
            // slash. For example, a base of "host/" with version 2 and path "schedule" gives
            // "host/api/v2/schedule".
            url("${url}api/v$apiVersion/$path")
            method = this@AdminScheduleFlowBlock.method
            when {
                // Multipart takes precedence over jsonBody. When both are null, no body is set at
                // all.
                multipartRequest != null -> {
                    val multipart = api.prepareMultipartBody(multipartRequest)
                    when {
                        // A null multipart result still sets an empty NullBody, typed as multipart
                        // form content.
                        multipart == null -> {
                            this.setBody(NullBody, typeInfo<MultiPartFormDataContent>())
                        }
                        // Ready-made OutgoingContent is passed through without an explicit type.
                        multipart is OutgoingContent -> {
                            this.setBody(multipart)
                        }
                        else -> {
                            this.setBody(multipart, typeInfo<MultiPartFormDataContent>())
                        }
                    }
                }
                jsonBody != null -> {
                    // If encoding returns null, the request is sent without a body.
                    val jsonContent = jsonBody.encodeToString(api.json)
                    when {
                        jsonContent == null -> { }
                        (jsonContent as Any) is OutgoingContent -> {
                            this.setBody<String>(jsonContent)
                        }
                        else -> {
                            this.setBody(jsonContent, typeInfo<String>())
                        }
                    }
                }
            }
            // With a null timeOutMillis, the client's default timeout applies.
            timeOutMillis?.let {
                timeout(RequestTimeoutBlock(it))
            }
            headers(AdminScheduleHeaders(token, api, null))
        }.execute()

        val responseBody = with(response) {
            when (status.value) {
                in 200..299 -> bodyAsText()
                // The thrown ApiException carries both the status code and the response text.
                404 -> when {
                    allowEmptyBody -> bodyAsText()
                    else -> throw ApiException(status.value, bodyAsText())
                }
                401 -> {
                    // Refresh the token and retry once against the same versioned path
                    api.securityService.refreshToken()
                    // Reads the token again after the refresh, so the retry uses the new
                    // credentials rather than the value captured before the first call.
                    val token = api.securityService.getToken()
                    // The body is rebuilt and re-encoded from the inputs because the first
                    // request's content is not reused.
                    val response2 = api.client.prepareRequest {
                        url("${api.settingsRepository.url}api/v$apiVersion/$path")
                        method = this@AdminScheduleFlowBlock.method
                        when {
                            multipartRequest != null -> {
                                val multipart = api.prepareMultipartBody(multipartRequest)
                                when {
                                    multipart == null -> {
                                        this.setBody(NullBody, typeInfo<MultiPartFormDataContent>())
                                    }
                                    multipart is OutgoingContent -> {
                                        this.setBody(multipart)
                                    }
                                    else -> {
                                        this.setBody(multipart, typeInfo<MultiPartFormDataContent>())
                                    }
                                }
                            }
                            jsonBody != null -> {
                                val jsonContent = jsonBody.encodeToString(api.json)
                                when {
                                    jsonContent == null -> { }
                                    (jsonContent as Any) is OutgoingContent -> {
                                        this.setBody<String>(jsonContent)
                                    }
                                    else -> {
                                        this.setBody(jsonContent, typeInfo<String>())
                                    }
                                }
                            }
                        }
                        timeOutMillis?.let {
                            timeout(RequestTimeoutBlock(it))
                        }
                        // Add token to retry request
                        headers {
                            // Replaces the AdminScheduleHeaders call used on the first attempt.
                            // Authorization is added only when an access token exists, and
                            // X-Org-Id only when the settings hold an org id.
                            append(HttpHeaders.ContentType, "application/json")
                            token?.rawData?.access_token?.let {
                                append(HttpHeaders.Authorization, "Bearer $it")
                            }
                            // Add organization ID
                            api.settingsRepository.orgId?.let {
                                append("X-Org-Id", it)
                            }
                        }
                    }.execute()

                    // There is no second retry. A non-2xx retry throws an ApiException built from
                    // the status alone, without the body.
                    when (response2.status.value) {
                        in 200..299 -> response2.bodyAsText()
                        else -> throw ApiException(response2.status.value)
                    }
                }
                else -> throw ApiException(status.value, bodyAsText())
            }
        }
        // Uses the API's configured Json instance, typed as StringFormat, so the decodeFromString
        // extension applies.
        val json = api.json as StringFormat
        val decoded = json.decodeFromString<MobileAdministrativeScheduleResponse>(responseBody)
        // trySend emits the single decoded value without suspending the producer.
        flowCollector.trySend(decoded)
        // Keeps the producer suspended until the channel is closed or the collector cancels.
        // Collectors therefore receive one item and then the flow stays open.
        flowCollector.awaitClose { }
    }
}
