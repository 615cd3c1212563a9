/*
 * Sends one HTTP request whose reply body is not needed and reports success as a single
 * VoidResponse on the producer channel. The URL is the base URL, plus an api/v1/ prefix when
 * apiRequest is set, plus the path, and a multipart body takes precedence over JSON data. A 2xx
 * status sends VoidResponse, a 401 refreshes the token and retries once with
 * SecondTryHeadersBlock, and other statuses throw ApiException. After sending, it suspends in
 * awaitClose until the collector closes the channel.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun <T : JsonCompatible<*>?> ProducerScope<VoidResponse>.requestResponseLessFlow(
    api: Api,
    url: String,
    httpMethod: HttpMethod,
    data: T?,
    apiRequest: Boolean,
    baseUrl: String,
    multipartRequest: MultipartRequest<*>? = null
) {
    val apiVersion = 1
    // Un 404 no se acepta como respuesta válida en esta petición
    val ignoreNotFound = false
    val securityService = api.securityService
    val token = securityService.getToken()
    val client = api.client
    // Plain concatenation: baseUrl "base/" with url "items" and apiRequest true gives
    // "base/api/v1/items", so baseUrl needs its trailing slash.
    val fullUrl = baseUrl + (if (apiRequest) "api/v$apiVersion/" else "") + url
    val response = client.request {
        this.url(fullUrl)
        method = httpMethod
        if (multipartRequest != null) {
            setBody(api.prepareMultipartBody(multipartRequest))
        } else if (data != null) {
            data.encodeToString(api.json)?.let {
                setBody(it)
            }
        }
        headers(RequestHeadersBlock(token, api, null))
    }
    val statusCode = response.status.value
    // Integer division groups statuses by class, so 204 gives 2 and 401 gives 4.
    when (statusCode / 100) {
        2 -> trySend(VoidResponse())
        else -> {
            when {
                ignoreNotFound && statusCode == 404 -> trySend(VoidResponse())
                // Token caducado: se renueva y se reintenta una vez
                statusCode == 401 -> {
                    securityService.refreshToken()
                    // The token is read again after refreshing so that the retry carries the
                    // renewed access token.
                    val token = securityService.getToken()
                    val fullUrl = baseUrl + (if (apiRequest) "api/v$apiVersion/" else "") + url
                    val response = client.request {
                        this.url(fullUrl)
                        method = httpMethod
                        if (multipartRequest != null) {
                            setBody(api.prepareMultipartBody(multipartRequest))
                        } else if (data != null) {
                            data.encodeToString(api.json)?.let {
                                setBody(it)
                            }
                        }
                        headers(SecondTryHeadersBlock(token, api))
                    }
                    val responseCode2 = response.status.value
                    when (responseCode2 / 100) {
                        2 -> trySend(VoidResponse())
                        else -> {
                            // A failed retry reports only the status code, so responseBody stays
                            // empty.
                            throw ApiException(responseCode2)
                        }
                    }
                }
                else -> throw ApiException(statusCode, response.bodyAsText())
            }
        }
    }
    awaitClose()
}
