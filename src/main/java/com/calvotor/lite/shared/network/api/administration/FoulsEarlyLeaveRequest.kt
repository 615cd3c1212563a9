/*
 * Performs one authenticated HTTP call and emits its decoded LateComeFoulsResponse into the
 * producer channel. buildRequest assembles each request from api settings and the current token. A
 * 401 triggers one token refresh and one retry; any other non-2xx status raises ApiException.
 * After a single send, the producer stays suspended until the channel closes.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.LateComeFoulsResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

internal suspend fun ProducerScope<LateComeFoulsResponse>.requestFoulsEarlyLeave(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int,
) {
    // The URL is plain concatenation, so the base must end with a slash; e.g. apiVersion 2 and
    // path "fouls" yield base + "api/v2/fouls".
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val response = HttpStatement(
        buildRequest(api, baseUrl + "api/v$apiVersion/" + path, method, data, multipartRequest, timeOutMillis, token),
        api.client
    ).execute()
    val body =
        when {
            // Integer division groups statuses by hundreds, so 200 through 299 (e.g. 204 / 100 ==
            // 2) all count as success.
            response.status.value / 100 == 2 -> response.bodyAsText()
            response.status.value == 401 -> {
                // Refresh must finish before the token is read again, otherwise the retry would
                // carry the rejected token.
                api.securityService.refreshToken()
                val newToken = api.securityService.getToken()
                // The retry goes to the same versioned path and applies the same timeout
                HttpStatement(
                    buildRequest(api, api.settingsRepository.url + "api/v$apiVersion/" + path, method, data, multipartRequest, timeOutMillis, newToken),
                    api.client
                ).execute().also { newResponse ->
                    if (newResponse.status.value / 100 != 2)
                        // A failed retry throws with the status only, without the response body.
                        throw ApiException(newResponse.status.value)
                }.bodyAsText()
            }

            else -> throw ApiException(response.status.value, response.bodyAsText())
        }

    val format = api.json as StringFormat
    val serializer = format.serializersModule.serializer(typeOf<LateComeFoulsResponse>()) as KSerializer<LateComeFoulsResponse>
    // trySend does not suspend, and exactly one value is offered per call.
    trySend(format.decodeFromString(serializer, body))

    // Keeps this producer suspended after its single send until the channel is closed or its
    // collector cancels.
    awaitClose()
}

private fun buildRequest(
    api: Api,
    requestUrl: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    token: SecurityToken?,
) = HttpRequestBuilder().apply {
    url(requestUrl)
    this.method = method
    // A multipart body takes precedence over data; with neither, the request has no body.
    multipartRequest?.let {
        setBody(api.prepareMultipartBody(it))
    } ?: data?.let {
        // When encoding yields null, no body is set.
        it.encodeToString(api.json)?.let { body -> setBody(body) }
    }
    timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
    headers {
        append(HttpHeaders.ContentType, "application/json")
        // Authorization is added only when both the token and its access_token are non-null.
        token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
        api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
    }
}
