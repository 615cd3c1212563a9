/*
 * Fetches an administration summary over HTTP and emits it into a producer channel. The URL joins
 * the stored base URL, an "api/v{apiVersion}/" segment and the path. A multipart body takes
 * precedence over a JSON body. On a 401 the token is refreshed and the request is rebuilt and sent
 * once more; any other failure throws ApiException. After one decoded value is sent, the producer
 * suspends until its channel closes.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.model.administration.AdministrationOverview
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * Must run inside a producer builder because it ends in awaitClose; the value it sends is always
 * non-null despite the nullable element type.
 */
private suspend fun ProducerScope<AdministrationOverview?>.requestSummary(
    api: Api,
    path: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {
    val baseURL = api.settingsRepository.url

    val tokenData = api.securityService.getToken()
    val client = api.client
    // The builder captures the token read before the first send, so the retry needs its own
    // builder to carry the refreshed token.
    val requestBuilder: HttpRequestBuilder.() -> Unit = {
        url("$baseURL" + "api/v$apiVersion/"+path)
        method = httpMethod
        multipartRequest?.let {
            setBody(api.prepareMultipartBody(multipartRequest))
        } ?: data?.let {
            val json = it.encodeToString(api.json)
            json?.let { body -> setBody(body) }
        }

        timeOutMillis?.let {
            timeout {
                requestTimeoutMillis = it
            }
        }

        headers{
            // The JSON content type is appended even when the body is multipart.
            append(HttpHeaders.ContentType, "application/json")
            tokenData?.let { token ->
                token.rawData?.access_token?.let { bearerToken ->
                    append(HttpHeaders.Authorization, "Bearer $bearerToken")
                }
            }
            api.settingsRepository.orgId?.let { org_id ->
                append("X-Org-Id", org_id)
            }
        }
    }
    val response = client.prepareRequest(requestBuilder).execute()
    val responseString = when(response.status.value) {
        in 200..299 -> {
            response.bodyAsText()
        }
        // There is only one retry; a second non-2xx status throws ApiException without the
        // response text.
        401 -> {
            // Refresh the token and retry once on the versioned URL, with the same timeout
            api.securityService.refreshToken()
            val newTokenData = api.securityService.getToken()
            val newResponse = client.prepareRequest(
                {
                    // Reads the URL from settings again, so a base URL changed since the first
                    // attempt applies here.
                    url("${api.settingsRepository.url}api/v$apiVersion/$path")
                    method = httpMethod

                    multipartRequest?.let {
                        setBody(api.prepareMultipartBody(multipartRequest))
                    } ?: data?.let {
                        val json = it.encodeToString(api.json)
                        json?.let { body -> setBody(body) }
                    }

                    timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                    headers{
                        append(HttpHeaders.ContentType, "application/json")
                        newTokenData?.let { token ->
                            token.rawData?.access_token?.let { bearerToken ->
                                append(HttpHeaders.Authorization, "Bearer $bearerToken")
                            }
                        }
                        api.settingsRepository.orgId?.let { org_id ->
                            append("X-Org-Id", org_id)
                        }
                    }
                }
            ).execute()
            when(newResponse.status.value) {
                in 200..299 -> newResponse.bodyAsText()
                else -> throw ApiException(newResponse.status.value)
            }
        }
        else -> {
            throw ApiException(response.status.value, response.bodyAsText())
        }
    }
    // The result of trySend is ignored, and awaitClose keeps the producer suspended until the
    // collector cancels or the channel closes.
    trySend(api.json.decodeFromString<AdministrationOverview>(responseString))
    awaitClose()
}
