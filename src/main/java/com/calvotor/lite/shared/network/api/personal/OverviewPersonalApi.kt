/*
 * Exposes two POST endpoints that fetch personal overview summaries as flows sharing one request
 * pipeline. The pipeline sends JSON with bearer and organisation headers, then decodes a 2xx body
 * with a serializer chosen from the declared response type. A 401 gets one token refresh and one
 * retry, and any other failure throws ApiException. Each collection sends new requests.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryRequest
import com.calvotor.lite.shared.network.dto.personal.overview.OverviewSummaryResponse
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewRequest
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

class OverviewPersonalApi : Api() {
    /**
     * The serializer is inferred from the flow's element type, so the return type decides how the
     * body is decoded.
     */
    fun loadSummary(request: PersonalOverviewRequest): Flow<PersonalOverviewResponse> = dataRequestFlow(
        path = "mobile/personal/user-summary",
        method = HttpMethod.Post,
        data = request,
        serializer = json.serializersModule.serializer()
    )

    /**
     * Which overload runs depends on the request type, and this one targets the summary path.
     */
    fun loadSummary(overviewSummaryRequest: OverviewSummaryRequest): Flow<OverviewSummaryResponse> = dataRequestFlow(
        path = "mobile/personal/summary",
        method = HttpMethod.Post,
        data = overviewSummaryRequest,
        serializer = json.serializersModule.serializer()
    )

    private fun <T> dataRequestFlow(
        path: String,
        method: HttpMethod,
        data: JsonCompatible<*>,
        serializer: KSerializer<T>
    ): Flow<T> {
        // The flow emits one decoded value, then awaitClose suspends until the collector cancels,
        // so it never completes by itself.
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val response = sendRequest("${baseUrl}api/v1/$path", method, data, token)
            val status = response.status.value
            // Integer division compares status classes: 204 / 100 = 2 matches 200 / 100 = 2, so
            // any 2xx body is accepted.
            val responseText = when {
                // success responses
                status / 100 == HttpStatusCode.OK.value / 100 -> response.bodyAsText()

                status == HttpStatusCode.Unauthorized.value -> {
                    // The refresh must finish before the token is read again, or the retry would
                    // resend the rejected token.
                    securityService.refreshToken()
                    // retry once with the refreshed token
                    val token = securityService.getToken()
                    val response = sendRequest("${settingsRepository.url}api/v1/$path", method, data, token)
                    if (response.status.value / 100 == HttpStatusCode.OK.value / 100) {
                        response.bodyAsText()
                    } else {
                        // A failed retry reports only the status code, not the body, and no
                        // further retry follows.
                        throw ApiException(response.status.value)
                    }
                }

                else -> throw ApiException(status, response.bodyAsText())
            }

            trySend(json.decodeFromString(serializer, responseText))

            awaitClose()
        }
    }

    private suspend fun sendRequest(url: String, method: HttpMethod, data: JsonCompatible<*>, token: SecurityToken?) =
        HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(url)
                this.method = method
                // A body is attached only when encoding returns a non-null string.
                data.encodeToString(json = json)?.let {
                    setBody(it)
                }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // Without a token or access token, no Authorization header is sent.
                    token?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            },
            client = client
        ).execute()
}
