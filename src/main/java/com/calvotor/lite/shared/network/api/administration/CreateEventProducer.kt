package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * Класс для создания события через API.
 *
 * Отправляет запрос на создание события и передаёт десериализованный
 * результат в ProducerScope.
 *
 * @property api API, через которое выполняются запросы.
 * @property path Путь для отправки запроса.
 * @property httpMethod Метод HTTP.
 * @property data Данные для создания события, сериализуемые по необходимости.
 * @property multipartRequest Данные для мультипарт-запроса (опционально).
 * @property timeOutMillis Время ожидания выполнения запроса в миллисекундах.
 * @property apiVersion Версия API.
 */
internal class CreateEventProducer(
    private val api: Api,
    private val path: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int
) {

    /**
     * Метод, который создаёт событие и отправляет его на сервер.
     * Результат передаётся в ProducerScope через trySend, после чего канал ждёт закрытия.
     * При ответе 401 токен обновляется и запрос повторяется один раз.
     */
    suspend fun ProducerScope<TimeScheduleEvent>.produceEvent() {
        val token = api.securityService.getToken()
        val url = api.settingsRepository.url
        // The URL is built by plain concatenation, so getUrl() must end with a slash: base "X/",
        // apiVersion 2 and path "events" give "X/api/v2/events".
        val urlString = "${url}api/v${apiVersion}/$path"
        val response = api.client.prepareRequest(urlString) {
            this.method = httpMethod
            // A multipart body wins when both are set, and data is then ignored. If encodeToString
            // returns null, the request goes out with no body.
            if (multipartRequest != null) {
                setBody(api.prepareMultipartBody(multipartRequest))
            } else if (data != null) {
                data.encodeToString(api.json)?.let { setBody(it) }
            }
            // With a null timeOutMillis the client's default timeout applies.
            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                // With no token or no access_token, no Authorization header is sent, and a 401
                // then leads to the single retry.
                token?.rawData?.access_token?.let {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
                api.settingsRepository.orgId?.let {
                    append("X-Org-Id", it)
                }
            }
        }.execute()

        val eventResponse = if (response.status.isSuccess()) {
            response.bodyAsText()
        } else if (response.status == HttpStatusCode.Unauthorized) {
            // Only one retry is made. A second failure of any kind throws ApiException with the
            // status code only, without the body.
            api.securityService.refreshToken()
            val newToken = api.securityService.getToken()
            // Повторный запрос идёт с префиксом версии API и с тем же тайм-аутом.
            val urlStringSecond = "${api.settingsRepository.url}api/v$apiVersion/$path"
            val responseSecond = api.client.prepareRequest(urlStringSecond) {
                this.method = httpMethod
                if (multipartRequest != null) {
                    setBody(api.prepareMultipartBody(multipartRequest))
                } else if (data != null) {
                    data.encodeToString(api.json)?.let { setBody(it) }
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    api.settingsRepository.orgId?.let {
                        append("X-Org-Id", it)
                    }
                }
            }.execute()
            if (responseSecond.status.isSuccess()) {
                responseSecond.bodyAsText()
            } else {
                throw ApiException(responseSecond.status.value)
            }
        } else {
            // Errors other than 401 carry both the status code and the response body.
            throw ApiException(response.status.value, response.bodyAsText())
        }

        // If decoding fails, an exception is thrown and nothing is sent to the channel.
        val event = api.json.decodeFromString<TimeScheduleEvent>(eventResponse)
        // The trySend result is ignored, so an event the channel cannot accept is lost.
        trySend(event)
        // This keeps the producer suspended after its single event until the channel is closed or
        // the consumer cancels.
        awaitClose()
    }
}
