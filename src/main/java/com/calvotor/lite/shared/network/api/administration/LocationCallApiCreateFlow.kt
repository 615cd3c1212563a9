/*
 * Sends one request that creates a LocationCall, decodes a 2xx JSON body and hands the value to a
 * producer scope. On 401 it refreshes the security token, rebuilds the request with the base URL
 * and token read again, and tries once more. Any other status, or a failed retry, ends in
 * ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.SecondTryHeadersBlock
import com.calvotor.lite.shared.network.api.RequestHeadersBlock
import com.calvotor.lite.shared.network.api.RequestTimeoutBlock
import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCall
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.NullBody
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

/**
 * Выполняет запрос создания LocationCall и отправляет разобранный ответ в scope.
 * При ответе 401 обновляет токен и повторяет запрос по пути без версии API.
 */
class LocationCallApiCreateFlow(
    private val api: Api,
    private val path: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int,
) {

    /**
     * Must run inside a producer coroutine, and it returns only after that channel closes, because
     * decode ends in awaitClose.
     */
    suspend fun emitTo(scope: ProducerScope<LocationCall>) {
        val baseUrl = api.settingsRepository.url
        val token = api.securityService.getToken()
        val client = api.client
        val builder = HttpRequestBuilder()
        // The base URL is joined directly, so it must end with a slash; for base B/, version 2 and
        // path p, the URL is B/api/v2/p.
        builder.url("$baseUrl" + "api/v$apiVersion/$path")
        builder.method = httpMethod
        applyBody(builder)
        timeOutMillis?.let {
            builder.timeout(RequestTimeoutBlock(it))
        }
        builder.headers(RequestHeadersBlock(token, api, null))

        val response = HttpStatement(builder, client).execute()
        val status = response.status
        // Integer division accepts exactly 200 to 299; for 201, 201 / 100 is 2.
        if (status.value / 100 == 2) {
            decode(scope, response.bodyAsText())
        } else if (status.value == HttpStatusCode.Unauthorized.value) {
            // The request is rebuilt rather than reused, and the retry takes the token obtained
            // after the refresh.
            api.securityService.refreshToken()
            val token1 = api.securityService.getToken()
            val nextBuilder = HttpRequestBuilder()
            nextBuilder.url(api.settingsRepository.url + "api/v$apiVersion/" + path)
            nextBuilder.method = httpMethod
            applyBody(nextBuilder)
            timeOutMillis?.let {
                nextBuilder.timeout(RequestTimeoutBlock(it))
            }
            nextBuilder.headers(SecondTryHeadersBlock(token1, api))
            val nextResponse = HttpStatement(nextBuilder, client).execute()
            val nextStatus = nextResponse.status
            if (nextStatus.value / 100 == 2) {
                decode(scope, nextResponse.bodyAsText())
            } else {
                // A second failure, including another 401, is not retried and carries only the
                // status code, while a first-attempt error also carries the body text.
                throw ApiException(nextStatus.value)
            }
        } else {
            throw ApiException(status.value, response.bodyAsText())
        }
    }

    @OptIn(InternalAPI::class)
    private fun applyBody(builder: HttpRequestBuilder) {
        // Multipart input takes precedence over data, and with neither set no body is attached.
        // When prepareMultipartBody yields null, an empty body is still typed as multipart form
        // data.
        if (multipartRequest != null) {
            val requestBody = api.prepareMultipartBody(multipartRequest)
            if (requestBody != null) {
                builder.setBody(requestBody)
            } else {
                builder.body = NullBody
                builder.bodyType = typeInfo<MultiPartFormDataContent>()
            }
        } else if (data != null) {
            val bodyText = data.encodeToString(api.json)
            // If encoding returns null, the request goes out without a body.
            bodyText?.let {
                builder.setBody(it)
            }
        }
    }

    private suspend fun decode(scope: ProducerScope<LocationCall>, body: String) {
        // The cast throws ClassCastException when api.json is not a StringFormat.
        val format = api.json as StringFormat
        val serializer: KSerializer<LocationCall> = format.serializersModule.serializer()
        val value: LocationCall =
            format.decodeFromString(
                serializer,
                body
            )
        // trySend does not suspend and its result is ignored; awaitClose then holds the caller
        // until the channel closes or the consumer cancels.
        scope.trySend(value)
        scope.awaitClose()
    }
}
