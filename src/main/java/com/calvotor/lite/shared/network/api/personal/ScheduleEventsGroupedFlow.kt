/*
 * Makes one HTTP call to a versioned API path from inside a channel producer and sends the decoded
 * list of schedule events to the channel. The request carries the JSON content type, bearer token
 * and org id headers, plus an optional body and timeout. A 401 causes one token refresh and one
 * repeated request built from freshly read settings. Any other failure, or a failed repeat, throws
 * ApiException. After it sends the list, the producer stays open until its collector closes it.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

suspend fun ProducerScope<List<TimeScheduleEvent>>.scheduleEventsGroupedFlow(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long? = null
) {

    // The base URL is joined directly to "api/v1/", so it must end with a slash.
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val client = api.client

    val statement = client.prepareRequest {
        url("${baseUrl}api/v1/$path")
        this.method = method
        // If there is no data, or encoding yields null, the request is sent without a body.
        data?.encodeToString(api.json)?.let { setBody(it) }
        if (timeOutMillis != null) {
            this.timeout { requestTimeoutMillis = timeOutMillis }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let { accessToken ->
                append(HttpHeaders.Authorization, "Bearer $accessToken")
            }
            api.settingsRepository.orgId?.let { orgId ->
                append("X-Org-Id", orgId)
            }
        }
    }.execute()

    // Integer division groups status codes by class: 204 / 100 = 2 decodes the body, while 401 /
    // 100 = 4 goes to the else branch.
    when(statement.status.value.div(100)) {
        2 -> {
            // Код 2XX: Успешные запросы (например, 200, 201)
            trySend(api.json.decodeFromString<List<TimeScheduleEvent>>(statement.bodyAsText()))
        }

        else -> {
            // При 401 обновляем токен и повторяем запрос с префиксом версии API, остальные коды — ошибка
            if (statement.status == HttpStatusCode.Unauthorized) {
                api.securityService.refreshToken()
                val refreshedToken = api.securityService.getToken()
                val retried = api.client.prepareRequest {
                    // Указываем адрес, на который отправляется запрос
                    url("${api.settingsRepository.url}api/v1/$path")
                    // Указываем метод запроса
                    this.method = method
                    // Указываем тело
                    data?.encodeToString(api.json)?.let { setBody(it) }
                    if (timeOutMillis != null) { this.timeout { requestTimeoutMillis = timeOutMillis } }
                    // Указываем заголовки
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        refreshedToken?.rawData?.access_token?.let { token ->
                            append(HttpHeaders.Authorization, "Bearer $token")
                        }
                        api.settingsRepository.orgId?.let { orgId ->
                            append("X-Org-Id", orgId)
                        }
                    }
                }.execute()
                // The repeated request is not retried again, and any non-2xx status throws here
                // without the response text.
                if (retried.status.value / 100 != 2) {
                    throw ApiException(retried.status.value)
                }
                trySend(api.json.decodeFromString<List<TimeScheduleEvent>>(retried.bodyAsText()))
            } else {
                throw ApiException(statement.status.value, statement.bodyAsText())
            }
        }
    }

    // Keeps the producer suspended after its single emission until the channel is closed or the
    // scope is cancelled.
    awaitClose()

}
