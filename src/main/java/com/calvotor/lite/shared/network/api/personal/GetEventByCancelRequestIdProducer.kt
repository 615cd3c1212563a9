/*
 * Builds one HTTP request from the constructor settings, sends it with the current token, decodes
 * the JSON reply as a TimeScheduleEvent, sends it into the producer scope, and then suspends until
 * the channel closes. A 401 reply refreshes the token and repeats the request once with different
 * headers. Any other non-2xx status on either attempt throws ApiException. applyBody fills both
 * attempts in the same way, so the same payload is sent twice, and a multipart request wins over
 * data.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.SecondTryHeadersBlock
import com.calvotor.lite.shared.network.api.RequestHeadersBlock
import com.calvotor.lite.shared.network.api.RequestTimeoutBlock
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * Запрашивает событие по id запроса отмены и отправляет его в канал.
 * При ответе 401 обновляет токен и повторяет запрос без версии API в адресе.
 */
class GetEventByCancelRequestIdProducer(
    private val api: Api,
    private val path: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int
) : suspend ProducerScope<TimeScheduleEvent>.() -> Unit {

    /**
     * The token is read once before the builder runs, so the first attempt uses whatever token is
     * stored at that moment.
     */
    override suspend operator fun invoke(producerScope: ProducerScope<TimeScheduleEvent>) {
        val baseUrl = api.settingsRepository.url
        val token = api.securityService.getToken()
        val statement = HttpRequestBuilder().apply {
            // The base URL is joined directly to "api/", so it must end with a slash; for example,
            // base "x/", version 2 and path "e/5" give "x/api/v2/e/5".
            url("${baseUrl}api/v${apiVersion}/$path")
            method = httpMethod
            applyBody(this)
            // The timeout is installed only when timeOutMillis is set; otherwise the client's own
            // timeout settings apply.
            timeOutMillis?.also { timeout(RequestTimeoutBlock(it)) }
            headers(RequestHeadersBlock(token, api, null))
        }.let { requestBuilder ->
            HttpStatement(requestBuilder, api.client)
        }
        val responseBody = statement.execute().let { httpResponse ->

            when (val statusCode = httpResponse.status.value) {
                in 200..299 -> httpResponse.bodyAsText()
                // The retry returns the body text, so a successful retry goes through the same
                // decode below; the retry never calls itself, so there is at most one extra
                // attempt.
                401 -> retryWithRefreshedToken()
                else -> throw ApiException(statusCode, httpResponse.bodyAsText())
            }
        }

        // A decode failure throws here, before anything is sent into the channel.
        val result = api.json.decodeFromString<TimeScheduleEvent>(responseBody)
        // trySend does not suspend, and its result is not used.
        producerScope.trySend(result)
        // Keeps the producer running after the single send until the channel is closed or the
        // scope is cancelled.
        producerScope.awaitClose()
    }

    /**
     * Any exception from refreshToken propagates out of invoke, and no second request is made.
     */
    private suspend fun retryWithRefreshedToken(): String {
        api.securityService.refreshToken()
        val token = api.securityService.getToken()
        val statement = HttpRequestBuilder().apply {
            // The retry URL is the same versioned one and applies the same timeout, so timeOutMillis
            // covers both attempts.
            url("${api.settingsRepository.url}api/v$apiVersion/$path")
            method = httpMethod
            applyBody(this)
            timeOutMillis?.also { timeout(RequestTimeoutBlock(it)) }
            headers(SecondTryHeadersBlock(token, api))
        }.let { requestBuilder ->
            HttpStatement(requestBuilder, api.client)
        }

        // Unlike the first attempt, a failed retry builds its ApiException without the response
        // body.
        val responseBody = statement.execute().let { httpResponse ->
            when (val statusCode = httpResponse.status.value) {
                in 200..299 -> httpResponse.bodyAsText()
                else -> throw ApiException(statusCode)
            }
        }
        return responseBody
    }

    /**
     * With neither multipartRequest nor data set, the builder keeps its default body.
     */
    private fun applyBody(httpRequestBuilder: HttpRequestBuilder) {
        if (multipartRequest != null) {
            val body = api.prepareMultipartBody(multipartRequest)
            // When prepareMultipartBody returns null, an empty NullBody is sent, still typed as
            // multipart form data.
            if (body == null) {
                httpRequestBuilder.body = NullBody
                httpRequestBuilder.bodyType = typeInfo<MultiPartFormDataContent>()
            } else {
                when (body) {
                    is OutgoingContent -> {
                        httpRequestBuilder.body = body
                        // OutgoingContent is sent as it is, so no type info is needed to serialize
                        // it.
                        httpRequestBuilder.bodyType = null
                    }
                    else -> {
                        httpRequestBuilder.body = body
                        httpRequestBuilder.bodyType = typeInfo<MultiPartFormDataContent>()
                    }
                }
            }
        } else if (data != null) {
            val body = data.encodeToString(api.json)
            // When encodeToString returns null, no body is set, as if no data had been passed.
            if (body != null) when (body as Any) {
                is OutgoingContent -> {
                    httpRequestBuilder.body = body
                    httpRequestBuilder.bodyType = null
                }
                else -> {
                    httpRequestBuilder.body = body
                    httpRequestBuilder.bodyType = typeInfo<String>()
                }
            }
        }
    }
}
