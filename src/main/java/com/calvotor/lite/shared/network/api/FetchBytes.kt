/*
 * Performs one authenticated HTTP call against the configured API and emits the response bytes
 * into the calling producer's channel. The request is built from the settings URL, the current
 * security token, the optionally JSON-encoded payload and the custom headers. A 2xx response sends
 * its body, and a 404 can be turned into a null emission. A 401 triggers one token refresh and
 * retry. Other failures throw ApiException.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<ByteArray?>.fetchBytes(
    apiModule: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    ignoreNotFoundError: Boolean,
    customHeaders: Map<String, String>,
) {
    val url = apiModule.settingsRepository.url
    val token = apiModule.securityService.getToken()
    val client = apiModule.client

    val response = client.request {
        // No separator is added, so a base url "U/" and path "items" give "U/api/v1/items".
        url("${url}api/v1/${path}")
        this.method = method
        // When data is null, no body is set at all.
        data?.encodeToString(apiModule.json)?.let { setBody(it) }
        headers {
            RequestHeadersBlock(token, apiModule, customHeaders)(this)
        }
    }
    when (response.status.value) {
        in 200..299 -> {
            val responseBody = response.call.body<ByteArray?>()
            trySend(responseBody)
        }

        // Collectors must treat a null emission as "not found" when ignoreNotFoundError is set.
        404 -> if (ignoreNotFoundError) {
            trySend(null)
        } else {
            throw ApiException(response.status.value, response.bodyAsText())
        }

        // Refresh the token and retry once
        401 -> {
            // Only one retry happens. It re-reads the url and rebuilds every header with the
            // refreshed token. Any non-2xx retry result throws ApiException carrying only the
            // status.
            apiModule.securityService.refreshToken()
            val refreshedToken = apiModule.securityService.getToken()
            val refreshedResponse = client.request {
                url(apiModule.settingsRepository.url + "api/v1/" + path)
                this.method = method
                data?.encodeToString(apiModule.json)?.let { setBody(it) }
                headers {
                    RequestHeadersBlock(refreshedToken, apiModule, customHeaders)(this)
                }
            }
            when (refreshedResponse.status.value) {
                in 200..299 -> {
                    val responseBody = refreshedResponse.call.body<ByteArray?>()
                    trySend(responseBody)
                }

                else -> throw ApiException(refreshedResponse.status.value)
            }
        }

        else -> throw ApiException(response.status.value, response.bodyAsText())
    }
    // Suspends after the single emission until the channel is closed or cancelled. A thrown
    // exception skips this call.
    awaitClose()
}
