/*
 * Sends one HTTP request to a versioned API path, decodes the reply as a LateComeFoulsResponse and
 * sends it into the producer scope, then suspends until the channel closes. The body comes from
 * the multipart request when one is given, otherwise from the JSON-encoded data, and with neither
 * no body is set. RequestHeaders and RequestTimeoutConfig fill in the headers and the optional
 * timeout. A 2xx reply is read as text, a 401 leads to one token refresh and a rebuilt request,
 * and any other status throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.LateComeFoulsResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString

internal suspend inline fun ProducerScope<LateComeFoulsResponse>.fetchLateComeFouls(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int,
) {
    // No separator is inserted between the base URL and "api", so with apiVersion 2 and path
    // "fouls" the final URL is the base followed directly by "api/v2/fouls".
    val url = api.settingsRepository.url
    // This is a var because the 401 branch replaces it with the refreshed token before retrying.
    var token = api.securityService.getToken()
    val statement = api.client.prepareRequest {
        url("$url" + "api/v" + "$apiVersion" + "/" + "$path")
        this.method = method
        // The multipart request takes precedence, so data is ignored whenever multipartRequest is
        // non-null.
        if (multipartRequest != null) {
            val body = api.prepareMultipartBody(multipartRequest)
            if (body != null) {
                if (body is OutgoingContent) setBody(body) else {
                    setBody(body)
                    bodyType = typeInfo<MultiPartFormDataContent>()
                }
            } else {
                // When prepareMultipartBody yields null, an empty body is still sent, typed as
                // multipart.
                setBody(NullBody)
                bodyType = typeInfo<MultiPartFormDataContent>()
            }
        } else {
            // When data is null, no body is set at all.
            data?.encodeToString(api.json)?.let { body ->
                if ((body as Any) is OutgoingContent) setBody(body) else {
                    setBody(body)
                    bodyType = typeInfo<String>()
                }
            }
        }
        // Without timeOutMillis the client's own timeout settings apply.
        timeOutMillis?.let { timeout(RequestTimeoutConfig(it)) }
        headers(RequestHeaders(token, api, null))
    }
    val text = statement.execute().let { response ->
        response.status.value.let { code ->
            when {
                // The status is grouped by its hundreds digit, so any code from 200 to 299 counts
                // as success.
                code / 100 == 2 -> response.bodyAsText()
                code == 401 -> {
                    // Retry once with a refreshed token, on the same versioned URL
                    api.securityService.refreshToken()
                    token = api.securityService.getToken()
                    val retryClient = api.client
                    retryClient.prepareRequest {
                        // The base URL is read again from settings, so a change made during the
                        // refresh is used by the retry.
                        url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                        this.method = method
                        if (multipartRequest != null) {
                            // The multipart body is prepared again rather than reused from the
                            // first attempt.
                            val body = api.prepareMultipartBody(multipartRequest)
                            if (body != null) {
                                if (body is OutgoingContent) setBody(body) else {
                                    setBody(body)
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                            } else {
                                setBody(NullBody)
                                bodyType = typeInfo<MultiPartFormDataContent>()
                            }
                        } else {
                            data?.encodeToString(api.json)?.let { body ->
                                if ((body as Any) is OutgoingContent) setBody(body) else {
                                    setBody(body)
                                    bodyType = typeInfo<String>()
                                }
                            }
                        }
                        timeOutMillis?.let { timeout(RequestTimeoutConfig(it)) }
                        headers(RequestHeaders(token, api))
                    }.execute().let { retryResponse -> retryResponse.status.value.let { retryCode -> when (retryCode / 100) { 2 -> retryResponse.bodyAsText() else -> throw ApiException(retryCode) } } }
                }
                else -> throw ApiException(code, response.bodyAsText())
            }
        }
    }
    // A decoding failure propagates to the collector, and exactly one value is offered per call.
    trySend((api.json as StringFormat).decodeFromString<LateComeFoulsResponse>(text))
    // This keeps the producer suspended until the channel is closed or the collector cancels.
    awaitClose {}
}
