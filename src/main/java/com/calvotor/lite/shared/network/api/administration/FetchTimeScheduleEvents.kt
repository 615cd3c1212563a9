/*
 * Sends one JSON request to a versioned API path and pushes the decoded list of time schedule
 * events into the producer's channel. The request carries the current token, the org id and an
 * optional timeout. A 401 response triggers one token refresh and a single rebuilt retry, and any
 * other non-2xx status throws ApiException. After a successful send, the function suspends in
 * awaitClose until the channel is closed.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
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
import kotlinx.serialization.decodeFromString

/**
 * Функция для отправки запроса и обработки ответа в виде списка событий.
 */
private suspend fun ProducerScope<List<TimeScheduleEvent>>.fetchTimeScheduleEvents(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?
) {
    val token = api.securityService.getToken()
    val request = HttpRequestBuilder().apply {
        // The base URL is joined without a separator, so it must end with "/" for "api/v1/" to
        // form a valid path.
        url("${api.settingsRepository.url}api/v1/$path")
        this.method = method
        data?.encodeToString(api.json)?.let {
            setBody(it)
        }
        timeOutMillis?.let {
            timeout {
                requestTimeoutMillis = timeOutMillis
            }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let {
                append("X-Org-Id", it)
            }
        }
    }
    val response = HttpStatement(request, api.client).execute()
    when (response.status.value) {
        in 200..299 -> {
            val decoded = api.json.decodeFromString<List<TimeScheduleEvent>>(response.bodyAsText())
            // trySend does not suspend, and its result is ignored: if the channel cannot accept
            // the list, the list is dropped rather than waited on.
            trySend(decoded)
        }

        401 -> {
            // Only one refresh and retry happen. A second 401 falls into the else below and
            // throws, without the body text.
            api.securityService.refreshToken()
            val newToken = api.securityService.getToken()
            // The retry goes to the same versioned URL, with the same timeout
            val retryRequest = HttpRequestBuilder().apply {
                url("${api.settingsRepository.url}api/v1/$path")
                this.method = method
                data?.encodeToString(api.json)?.let {
                    setBody(it)
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = timeOutMillis } }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    api.settingsRepository.orgId?.let {
                        append("X-Org-Id", it)
                    }
                }
            }
            val retryResponse = HttpStatement(retryRequest, api.client).execute()
            // Integer division maps 200..299 to 2, the same range as the first branch; for
            // example, 204 / 100 = 2.
            if (retryResponse.status.value / 100 == 2) {
                val decoded =
                    api.json.decodeFromString<List<TimeScheduleEvent>>(retryResponse.bodyAsText())
                trySend(decoded)
            } else {
                throw ApiException(retryResponse.status.value)
            }
        }

        else -> {
            throw ApiException(response.status.value, response.bodyAsText())
        }
    }
    // Keeps the producer open after it emits. This is reached only on success, because each
    // failure path throws before it.
    awaitClose()
}
