/*
 * Fetches a list of time calendar events from the server and delivers it through a channel
 * producer. One authorized request is built and sent; a 401 status causes one token refresh and a
 * single retry with the same path, body and timeout. The JSON body is decoded and sent once, then
 * the producer stays open until its collector closes it.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * The endpoint is appended to the configured base URL after "api/v1/", so the base URL must end
 * with a slash.
 */
private suspend fun ProducerScope<List<TimeCalendarEvent>>.timeCalendarEventsFlow(
    api: Api,
    endpoint: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?,
) {
    val token = api.securityService.getToken()

    val response = api.execute(
        path = api.settingsRepository.url + "api/v1/" + endpoint,
        method = method,
        data = data,
        timeOutMillis = timeOutMillis,
        headers = { authHeaders(token, api) },
    )

    // Any 2xx status yields the body text; any other status apart from 401 throws ApiException
    // carrying the status and body.
    val responseValue = when (response.status.value) {
        in 200..299 -> response.bodyAsText()
        401 -> {
            // Token expired: refresh it and repeat the request once
            api.securityService.refreshToken()
            val newToken = api.securityService.getToken()

            val repeatResponse = api.execute(
                path = api.settingsRepository.url + "api/v1/" + endpoint,
                method = method,
                data = data,
                timeOutMillis = timeOutMillis,
                headers = { authHeaders(newToken, api) },
            )

            // A second failure is not retried again; this exception carries only the status,
            // without the body.
            when (repeatResponse.status.value) {
                in 200..299 -> repeatResponse.bodyAsText()
                else -> throw ApiException(repeatResponse.status.value)
            }
        }
        else -> throw ApiException(response.status.value, response.bodyAsText())
    }

    // A body that is not a JSON array of events makes decoding throw before anything is sent.
    val data: List<TimeCalendarEvent> = api.json.decodeFromString(responseValue)

    trySend(data)

    // After the single send the producer suspends here, so no further lists are emitted.
    awaitClose()
}

private suspend fun Api.execute(
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?,
    headers: HeadersBuilder.() -> Unit,
): HttpResponse {
    val request = HttpRequestBuilder()
    request.url(path)
    request.method = method
    // The body is set only when data is non-null, encoded with the api's json instance.
    data?.encodeToString(json)?.let { request.setBody(it) }
    if (timeOutMillis != null) {
        // Without a value, the client's default request timeout applies.
        request.timeout { requestTimeoutMillis = timeOutMillis }
    }
    request.headers(headers)
    return HttpStatement(request, client).execute()
}

private fun HeadersBuilder.authHeaders(token: SecurityToken?, api: Api) {
    append(HttpHeaders.ContentType, "application/json")
    // The Authorization header is left out when the token or its access_token is null.
    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
    api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
}
