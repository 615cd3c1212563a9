/*
 * Performs one authenticated HTTP call for foul data and emits the decoded AccessFoulsResponse
 * into a producer channel. produceFouls builds the request through buildFullUrl and buildRequest,
 * runs it, and on a 401 refreshes the token through api.securityService and retries once.
 * buildRequest sends a multipart body or JSON data, and attaches the bearer token and org id
 * headers.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.AccessFoulsResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

class GetFoulsAlcoholFlow(
    private val api: Api,
    private val url: String,
    private val httpMethod: HttpMethod,
    private val data: JsonCompatible<*>?,
    private val multipartRequest: MultipartRequest<*>?,
    private val timeOutMillis: Long?,
    private val apiVersion: Int,
) {
    /**
     * Runs as an extension on ProducerScope, so it needs a channelFlow-style builder. It sends at
     * most one value, and any failure ends the flow with ApiException.
     */
    suspend fun ProducerScope<AccessFoulsResponse>.produceFouls(): Unit {
        val firstToken = api.securityService.getToken()
        val response = buildRequest(buildFullUrl(), firstToken, timeOutMillis).execute()
        val status = response.status.value

        when {
            // Integer division puts the whole 2xx range here: 204 / 100 == 2 succeeds, while 302 /
            // 100 == 3 falls to the error branch.
            status / 100 == 2 -> {
                val responseText = response.bodyAsText()
                val responseJson = api.json.decodeFromString<AccessFoulsResponse>(responseText)
                trySend(responseJson)
            }

            // Only one retry is made. The status is checked again, but the body of a failed retry
            // is not read into the exception.
            status == 401 -> {
                api.securityService.refreshToken()
                val secondToken = api.securityService.getToken()
                // The retry uses the same versioned URL and the configured timeout
                val resp = buildRequest(buildFullUrl(), secondToken, timeOutMillis).execute()

                if (resp.status.value / 100 != 2) {
                    throw ApiException(resp.status.value)
                }

                val responseText = resp.bodyAsText()
                val responseJson = api.json.decodeFromString<AccessFoulsResponse>(responseText)
                trySend(responseJson)
            }

            else -> {
                // The error body is read before throwing so the exception carries the server's
                // text along with the status.
                val errorText = response.bodyAsText()
                throw ApiException(status, errorText)
            }
        }

        // Reached only after a successful send. It keeps the producer suspended until the
        // collector cancels or the channel is closed.
        awaitClose()
    }

    /**
     * HttpStatement is lazy, so nothing is sent until execute. Each call builds a new builder, so
     * the retry prepares its body again.
     */
    private fun buildRequest(fullUrl: String, token: SecurityToken?, requestTimeout: Long?): HttpStatement {
        return HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(fullUrl)
                method = httpMethod

                when {
                    // Multipart takes precedence: when both multipartRequest and data are set,
                    // data is ignored.
                    multipartRequest != null -> {
                        val formData = api.prepareMultipartBody(multipartRequest)
                        // A null prepared body still sends an empty request typed as multipart
                        // form data.
                        if (formData == null) {
                            setBody(NullBody)
                            bodyType = typeInfo<MultiPartFormDataContent>()
                        } else {
                            when (formData) {
                                is OutgoingContent -> {
                                    // OutgoingContent is already encoded, so a null bodyType lets
                                    // Ktor send it as-is.
                                    setBody(formData)
                                    bodyType = null
                                }

                                else -> {
                                    setBody(formData)
                                    bodyType = typeInfo<MultiPartFormDataContent>()
                                }
                            }
                        }
                    }

                    data != null -> {
                        // If encoding yields null, the request goes out with no body.
                        data.encodeToString(api.json)?.let { encoded ->
                            setBody(encoded)
                            bodyType = typeInfo<String>()
                        }
                    }
                }

                // A null timeout leaves the client's default request timeout in place.
                requestTimeout?.let { timeout { requestTimeoutMillis = it } }

                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // Authorization is added only when both the token and its access_token are
                    // non-null.
                    token?.rawData?.let { rawData ->
                        rawData.access_token?.let { accessToken ->
                            append(HttpHeaders.Authorization, "Bearer $accessToken")
                        }
                    }
                    api.settingsRepository.orgId?.let { orgId ->
                        append("X-Org-Id", orgId)
                    }
                }
            },
            client = api.client
        )
    }

    private fun buildFullUrl(): String {
        // Plain concatenation means settingsRepository.url must end with a slash. For example,
        // "base/" with apiVersion 2 and url "fouls" gives "base/api/v2/fouls".
        val baseUrl = api.settingsRepository.url + "api/v${apiVersion}/"

        return baseUrl + url
    }
}
