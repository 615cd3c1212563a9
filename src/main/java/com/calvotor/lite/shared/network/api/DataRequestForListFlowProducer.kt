/*
 * Performs one API call and sends the decoded list of results into the given producer scope.
 * invoke builds the request from the settings repository's base URL, the current token, an
 * optional JSON body and an optional timeout, then runs it through the shared client. A 2xx reply
 * is decoded once with responseSerializer and sent. A 401 reply refreshes the token and retries
 * once, and any other failure throws ApiException.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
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

class DataRequestForListFlowProducer<ResponseData>(
    private val api: Api,
    private val url: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val timeOutMillis: Long?,
    private val responseSerializer: KSerializer<List<ResponseData>>
) {
    suspend operator fun invoke(scope: ProducerScope<List<ResponseData>>) {
        val repeat = 0
        val baseUrl = api.settingsRepository.url
        val token = api.securityService.getToken()

        val request = HttpRequestBuilder().apply {
            url(baseUrl + "api/v1/" + this@DataRequestForListFlowProducer.url)
            this.method = httpMethod
            data?.encodeToString(api.json)?.let { setBody(it) }
            timeOutMillis?.let {
                timeout(RequestTimeoutBlock(it))
            }
            headers {
                RequestHeadersBlock(token, api)(this)
            }
        }

        val httpResponse = HttpStatement(request, api.client).execute()
        when {
            // Integer division maps 200..299 to 2: for example, 204 / 100 = 2 and 302 / 100 = 3.
            httpResponse.status.value / 100 == 2 -> {
                // Status code is in 200..299 range
                val elementsAsString = httpResponse.bodyAsText()
                // awaitClose keeps invoke suspended after the single send until the channel closes
                // or the collector cancels.
                scope.trySend(api.json.decodeFromString(responseSerializer, elementsAsString)).also { scope.awaitClose() }
            }

            repeat != 0 && httpResponse.status.value == 404 -> {
                val response = httpResponse.bodyAsText()
                scope.trySend(api.json.decodeFromString(responseSerializer, response)).also { scope.awaitClose() }
            }

            httpResponse.status.value == 401 -> {
                // The request is rebuilt after the refresh so that it carries the new token, and
                // the URL is read again from settings.
                api.securityService.refreshToken()

                val newToken = api.securityService.getToken()
                val requestRepeat = HttpRequestBuilder().apply {
                    url(api.settingsRepository.url + "api/v1/" + this@DataRequestForListFlowProducer.url)
                    this.method = httpMethod
                    data?.encodeToString(api.json)?.let { setBody(it) }
                    timeOutMillis?.let { timeout(RequestTimeoutBlock(it)) }
                    headers {
                        RequestHeadersBlock(newToken, api)(this)
                    }
                }
                val httpResponseRepeat = HttpStatement(requestRepeat, api.client).execute()
                // This is the only retry, and its error carries the status code without the body.
                when {
                    httpResponseRepeat.status.value / 100 == 2 -> {
                        // Status code is in 200..299 range
                        val elementsAsString = httpResponseRepeat.bodyAsText()
                        scope.trySend(api.json.decodeFromString(responseSerializer, elementsAsString)).also { scope.awaitClose() }
                    }

                    else -> throw ApiException(responseCode = httpResponseRepeat.status.value)
                }
            }

            else -> {
                // The body text is attached so that callers can inspect the server's error
                // payload.
                throw ApiException(responseCode = httpResponse.status.value, responseBody = httpResponse.bodyAsText())
            }
        }
    }
}
