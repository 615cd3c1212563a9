/*
 * Fetches the tag list with a POST to the api/v1/tags endpoint and delivers the decoded
 * TagsResponse as the single value of a cold Flow. Each request sends a bearer token when one is
 * available and an X-Org-Id header when an organisation id is set. A 401 triggers one token
 * refresh and one repeat of the request. Any other non-2xx status, or a failed repeat, throws
 * ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.TagsResponse

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class TagsApi : Api() {

    fun getTags(): Flow<TagsResponse> = callbackFlow {

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        var response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
            url("${baseUrl}api/v1/tags")
            method = HttpMethod.Post
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let {
                    append(
                        HttpHeaders.Authorization, "Bearer $it"
                    )
                }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
        }, client).execute()

        // Integer division groups statuses by class: 204/100 = 2 passes, 401/100 = 4 enters the
        // refresh check, and 503/100 = 5 falls to else.
        when (response.status.value / 100) {
            2 -> {}
            4 -> {
                if (response.status.value == 401) {

                    // Проба получить новый токен
                    securityService.refreshToken()

                    val newToken = securityService.getToken()
                    // The retry reads the URL and token again after the refresh. Any non-2xx
                    // status on the retry throws with the status code only.
                    response = HttpStatement(HttpRequestBuilder().apply {
                        url("${settingsRepository.url}api/v1/tags")
                        method = HttpMethod.Post
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            newToken?.rawData?.access_token?.let {
                                append(
                                    HttpHeaders.Authorization, "Bearer $it"
                                )
                            }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    }, client).execute()

                    when (response.status.value / 100) {
                        2 -> {}
                        else -> throw ApiException(response.status.value)
                    }
                } else throw ApiException(
                    responseCode = response.status.value, responseBody = response.bodyAsText()
                )
            }

            else -> throw ApiException(
                responseCode = response.status.value, responseBody = response.bodyAsText()
            )
        }

        // Emits exactly one decoded response. awaitClose then keeps the flow open until the
        // collector cancels it.
        trySend(json.decodeFromString<TagsResponse>(response.bodyAsText()))
        awaitClose {}
    }
}
