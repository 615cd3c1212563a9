/*
 * Fetches the list of time-calendar event types over HTTP and delivers it as one element through a
 * channel producer. The request goes through execute, using a headers object that carries the
 * current token, and a 2xx body is decoded with the shared Json instance. A 401 leads to a token
 * refresh and one retry. Any other status throws ApiException. After the send, the producer stays
 * suspended until its channel is closed.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventType
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

suspend fun ProducerScope<List<TimeCalendarEventType>>.getTimeCalendarEventTypesFlow(
    api: Api,
    url: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?
) {
    // The base URL is joined directly to "api/v1/", so it must end with a slash: base "x/" and url
    // "types" give "x/api/v1/types".
    val baseUrl = api.settingsRepository.url
    val currentToken = api.securityService.getToken()

    val response =
        execute(api, "${baseUrl}api/v1/$url", method, data, timeOutMillis,
            GetTimeCalendarEventsHeaders(currentToken, api,null))
    // Any status from 200 to 299 counts as success, and trySend offers the decoded list without
    // suspending.
    when (response.status.value) {
        in 200..299 -> trySend(decode(api, response.bodyAsText()))

        // After a token refresh the request is retried once, on the versioned path, with the same timeout.
        401 -> {
            api.securityService.refreshToken()
            val freshToken = api.securityService.getToken()
            // The base URL is read again here instead of reusing baseUrl, and the headers carry
            // the refreshed token.
            val retryResponse = execute(api, "${api.settingsRepository.url}api/v1/$url", method, data, timeOutMillis,
                GetTimeCalendarEventTypesHeaders(freshToken, api))
            // A second failure, including another 401, throws with the status code only and does
            // not read the body.
            when (retryResponse.status.value) {
                in 200..299 -> trySend(decode(api, retryResponse.bodyAsText()))

                else -> throw ApiException(retryResponse.status.value)
            }
        }

        else -> throw ApiException(response.status.value, response.bodyAsText())
    }

    // This keeps the producer suspended after its single emission until the channel is closed or
    // the scope is cancelled.
    awaitClose {  }
}

private suspend inline fun <reified T> decode(api: Api, dataString: String): T {
    return api.json.decodeFromString<T>(dataString)
}

private suspend fun execute(
    api: Api,
    url: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?,
    configureHeaders: HeadersBuilder.() -> Unit,
): HttpResponse {
    return api.client.request {
        url(url)
        this.method = method
        // The body is set only when data is non-null, and the timeout is set only when one is
        // given.
        data?.encodeToString(api.json)?.let { setBody(it) }
        timeOutMillis?.let { timeout(RequestTimeoutConfiguration(it)) }
        headers(configureHeaders)
    }
}
