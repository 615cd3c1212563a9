/*
 * Performs one HTTP call against the versioned API and emits the decoded LocationCall into a
 * channel-backed producer. The request is built with either a multipart body or a JSON body, an
 * optional per-request timeout and token headers. A 401 response triggers a token refresh and one
 * rebuilt retry. Any other non-2xx status, or a failed retry, throws ApiException. After its
 * single emission the producer suspends until its channel is closed.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.locationCall.LocationCall

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

public suspend fun ProducerScope<LocationCall>.locationCallUpdateProducer(
    api: Api,
    path: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int,
) {
    val settingsUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val client: HttpClient = api.client
    val request =
        client.prepareRequest {
            // Concatenation adds no separator before "api", so a settingsUrl of "X/" with
            // apiVersion 2 and path "calls" yields "X/api/v2/calls".
            url(settingsUrl + "api/v" + apiVersion + "/" + path)
            method = httpMethod
            // Multipart takes precedence, so data is ignored when both are given; with neither, or
            // with an encoding that returns null, the request is sent without a body.
            if (multipartRequest != null) {
                val multiPartFormDataContent = api.prepareMultipartBody(multipartRequest)
                setBody(multiPartFormDataContent)
            } else {
                data?.let {
                    val encodedBody = it.encodeToString(api.json)
                    if (encodedBody != null) {
                        setBody(encodedBody)
                    }
                }
            }
            timeOutMillis?.let {
                this.timeout  { requestTimeoutMillis = it }
            }
            // Passing null custom headers makes this produce the same headers as
            // LocationCallUpdateHeaders.
            headers(LocationCallUpdateHeadersWithCustom(token, api, null))
        }
    val response = request.execute()
    val responseText: String
    when (response.status.value) {
        in 200..299 -> {
            responseText = response.bodyAsText()
        }

        401 -> {
            // Refresh the token and repeat the request once on the versioned URL, with the same timeout
            api.securityService.refreshToken()
            val newToken = api.securityService.getToken()
            val newClient: HttpClient = api.client
            val req = newClient.prepareRequest {
                url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                method = httpMethod
                if (multipartRequest != null) {
                    val multiPartFormDataContent = api.prepareMultipartBody(multipartRequest)
                    setBody(multiPartFormDataContent)
                } else {
                    data?.let {
                        val encodedBody = it.encodeToString(api.json)
                        if (encodedBody != null) {
                            setBody(encodedBody)
                        }
                    }
                }
                timeOutMillis?.let { this.timeout { requestTimeoutMillis = it } }
                headers(LocationCallUpdateHeaders(newToken, api))
            }
            val resp = req.execute()
            // The retry is not repeated on failure, and its exception carries only the status
            // code, whereas the first-attempt error path also includes the response body text.
            when(resp.status.value) {
                in 200..299 -> responseText = resp.bodyAsText()
                else -> throw ApiException(resp.status.value)
            }
        }

        else -> {
            val statusCode = response.status.value
            throw ApiException(statusCode, response.bodyAsText())
        }
    }
    // trySend does not suspend and its result is ignored; awaitClose then keeps the producer
    // running until the consumer cancels or closes the channel.
    trySend(api.json.decodeFromString<LocationCall>(responseText))
    awaitClose()
}
