/*
 * Fetches one EmployeeAtWorkResponse inside a channel producer. It builds a request from the
 * settings repository's base URL, the security service's token and either a multipart or a JSON
 * body, then decodes a 2xx body and sends the value to the channel. A 401 causes one token refresh
 * and a rebuilt request. A non-2xx retry, or any other first status, throws ApiException. After
 * sending, the producer suspends until the collector closes the channel, so it emits at most one
 * item.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.EmployeeAtWorkResponse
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
import kotlinx.serialization.decodeFromString

/**
 * Выполняет запрос к API и отправляет полученный [EmployeeAtWorkResponse] в канал,
 * после чего ожидает закрытия канала.
 *
 * При ответе 401 обновляет токен и повторяет запрос один раз.
 *
 * @param api Объект [Api], через который выполняется запрос.
 */
suspend fun ProducerScope<EmployeeAtWorkResponse>.employeesAtWorkFlow(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {
    val baseUrl = api.settingsRepository.url
    // The token is read once before the first request. The retry reads it again after the refresh.
    val token = api.securityService.getToken()

    val response = api.client.prepareRequest {
        // The URL is plain string concatenation. For example, with apiVersion 2 and path
        // "employees", the URL is the base URL followed by "api/v2/employees", so the base URL
        // must end with a slash.
        this.url(baseUrl + "api/v${apiVersion}/" + path)
        this.method = method

        if (multipartRequest != null) {
            val resolved = api.prepareMultipartBody(multipartRequest)
            // There are three outcomes of prepareMultipartBody. With null, an empty body is sent
            // but typed as multipart. Ready OutgoingContent is sent as is with no type info. Any
            // other value is typed as multipart form content.
            if (resolved == null) {
                setBody(NullBody)
                this.bodyType = typeInfo<MultiPartFormDataContent>()
            } else if (resolved is OutgoingContent) {
                setBody(resolved)
                this.bodyType = null
            } else {
                setBody(resolved)
                this.bodyType = typeInfo<MultiPartFormDataContent>()
            }
        } else {
            // When data is null, no body is set at all.
            data?.encodeToString(api.json)?.let { body ->
                setBody(body)
            }
        }

        // The per-request timeout is set only when millis is given. Otherwise the client's own
        // settings apply.
        timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
        headers {
            // Content-Type is application/json only when the body is not multipart.
            if (multipartRequest == null) append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            // X-Org-Id is added only when the settings repository has an organisation id.
            api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
        }
    }.execute()

    if (response.status.value in 200..299) {
        val text: String = response.bodyAsText()
        // Decoding errors from api.json propagate to the producer instead of being sent.
        trySend(api.json.decodeFromString<EmployeeAtWorkResponse>(text))
    } else if (response.status.value == 401) {
        // The refresh must finish before getToken so that the retry carries the new access token.
        api.securityService.refreshToken()
        val newToken = api.securityService.getToken()

        // Повторный запрос идёт с префиксом версии API и с тем же таймаутом
        val retryResponse = api.client.prepareRequest {
            // The base URL is read again from settings, so a change made during the refresh is
            // picked up.
            this.url(api.settingsRepository.url + "api/v$apiVersion/" + path)
            this.method = method

            if (multipartRequest != null) {
                setBody(api.prepareMultipartBody(multipartRequest))
            } else {
                data?.encodeToString(api.json)?.let { body -> setBody(body) }
            }

            timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
            headers {
                if (multipartRequest == null) append(HttpHeaders.ContentType, "application/json")
                newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
        }.execute()

        if (retryResponse.status.value !in 200..299) {
            // A failed retry reports only the status code, without the response body.
            throw ApiException(retryResponse.status.value)
        }
        val text: String = retryResponse.bodyAsText()
        trySend(api.json.decodeFromString<EmployeeAtWorkResponse>(text))
    } else {
        // Statuses other than 2xx and 401 fail at once, with the body text included.
        throw ApiException(response.status.value, response.bodyAsText())
    }
    // This is reached only after a successful send, and it keeps the flow open until the channel
    // is closed.
    awaitClose()
}
