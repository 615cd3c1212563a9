/*
 * Sends one request to a versioned API path and emits the decoded TimeScheduleEvent into the
 * calling producer channel, then suspends until that channel closes. The request carries either a
 * multipart body or an encoded data body, an optional per-request timeout, a bearer token when one
 * exists and an organisation header when set. A 401 answer leads to one token refresh and one
 * rebuilt retry. Any other non-2xx answer becomes an ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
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
 * Внутренняя функция для потоковой передачи updateEvent.
 *
 * @param api экземпляр API
 * @param path путь для запроса
 * @param method метод HTTP
 * @param data данные запроса
 * @param multipartRequest параметры multipart запроса
 * @param timeOutMillis таймаут запроса
 * @param apiVersion версия API
 */
internal suspend fun ProducerScope<TimeScheduleEvent>.updateEventFlow(
    api: Api, path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {
    // baseUrl is joined directly before "api/", so it must end with a slash: a base ending in "/"
    // with version 2 and path "events/5" gives a URL ending in "/api/v2/events/5".
    val baseUrl = api.settingsRepository.url
    // Declared var because it is read again after a refresh on a 401 answer.
    var token = api.securityService.getToken()
    val requestBuilder = HttpRequestBuilder().apply {
        url("${baseUrl}api/v${apiVersion}/${path}")
        this.method = method
        // Multipart takes precedence, so data is ignored when both are given. If encodeToString
        // returns null, no body is set.
        if (multipartRequest != null) {
            val multipartBody = api.prepareMultipartBody(multipartRequest)
            setBody(multipartBody)
        } else if (data != null) {
            data.encodeToString(api.json)?.let {
                setBody(it)
            }
        }
        // Without a value, the timeout settings configured on api.client apply.
        timeOutMillis?.let {
            timeout {
                requestTimeoutMillis = it
            }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            // The Authorization header is left out when there is no token or no access_token.
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            val orgId = api.settingsRepository.orgId
            if (orgId != null) {
                append("X-Org-Id", orgId)
            }
        }
    }
    val response = HttpStatement(requestBuilder, api.client).execute()
    // Integer division picks the status class. For example, 204/100 = 2 reads the body, 404/100 =
    // 4 enters the client-error branch, and 503/100 = 5 falls to the final else.
    val text = when (response.status.value / 100) {
        2 -> response.bodyAsText()
        4 -> {
            when (response.status.value) {
                401 -> {
                    // Обновляем токен и повторяем запрос по адресу с префиксом версии API
                    api.securityService.refreshToken()
                    // The retry builds a fresh request, re-reading the URL and organisation id and
                    // preparing the multipart body again, with the token obtained after the
                    // refresh.
                    token = api.securityService.getToken()
                    val retryBuilder = HttpRequestBuilder().apply {
                        url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                        this.method = method
                        if (multipartRequest != null) {
                            val multipartBody = api.prepareMultipartBody(multipartRequest)
                            setBody(multipartBody)
                        } else if (data != null) {
                            data.encodeToString(api.json)?.let {
                                setBody(it)
                            }
                        }
                        timeOutMillis?.let {
                            timeout {
                                requestTimeoutMillis = it
                            }
                        }
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            token?.rawData?.access_token?.let {
                                append(HttpHeaders.Authorization, "Bearer $it")
                            }
                            val orgId = api.settingsRepository.orgId
                            if (orgId != null) {
                                append("X-Org-Id", orgId)
                            }
                        }
                    }
                    val response2 = HttpStatement(retryBuilder, api.client).execute()
                    // Only one retry is made. A second 401 or any non-2xx answer throws
                    // ApiException with the status code alone, without the body.
                    when (response2.status.value / 100) {
                        2 -> response2.bodyAsText()
                        else -> throw ApiException(response2.status.value)
                    }
                }
                else -> throw ApiException(response.status.value, response.bodyAsText())
            }
        }
        else -> throw ApiException(response.status.value, response.bodyAsText())
    }
    // Decoding failures throw before anything is sent. trySend does not suspend, and its result is
    // not checked.
    trySend(api.json.decodeFromString<TimeScheduleEvent>(text))
    // Keeps the producer suspended after the single event until the channel is closed or the
    // collector cancels.
    awaitClose()
}
