/*
 * Fetches the signed-in user's time calendar events by posting a request to the personal schedule
 * endpoint and emitting the decoded list through a cold Flow. Each collection sends one request
 * built from the base URL, the stored token and the organisation id. A 2xx reply is decoded and
 * emitted. A 401 triggers one token refresh and one retry. Any other status fails the flow with an
 * ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEvent
import com.calvotor.lite.shared.network.dto.administration.timeCalendarEvent.TimeCalendarEventRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class TimeCalendarEventPersonalApi : Api() {
    fun getPersonalTimeCalendarEvents(
        request: TimeCalendarEventRequest
    ): Flow<List<TimeCalendarEvent>> = callbackFlow {
        val path = "mobile/personal/schedule/time-calendar-events"
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(baseUrl + "api/v1/" + path)
                method = HttpMethod.Post
                // The body is attached only when encoding returns non-null; otherwise the POST
                // goes out with no body.
                request.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // The Authorization header is left out when there is no token or it has no
                    // access token.
                    token?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    // X-Org-Id is sent only when an organisation is selected.
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            },
            client
        ).execute()

        val status = response.status.value
        when {
            // Integer division groups the whole success range; for example, 204 / 100 is 2.
            status / 100 == 2 -> {
                val body = response.bodyAsText()
                // trySend does not suspend, and its result is ignored, so the list is emitted at
                // most once.
                trySend(json.decodeFromString<List<TimeCalendarEvent>>(body))
            }
            status == 401 -> {
                // Refresh the token and retry once; the retry uses the same versioned path
                securityService.refreshToken()
                // The token is read again after the refresh so the retry carries the new one.
                val retryToken = securityService.getToken()
                val retryResponse = HttpStatement(
                    HttpRequestBuilder().apply {
                        url(settingsRepository.url + "api/v1/" + path)
                        method = HttpMethod.Post
                        request.encodeToString(json)?.let { setBody(it) }
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            retryToken?.rawData?.access_token?.let {
                                append(HttpHeaders.Authorization, "Bearer $it")
                            }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    },
                    client
                ).execute()
                val retryStatus = retryResponse.status.value
                // A failed retry throws with the status only, without the response body.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                val body = retryResponse.bodyAsText()
                trySend(json.decodeFromString<List<TimeCalendarEvent>>(body))
            }
            else -> throw ApiException(status, response.bodyAsText())
        }
        // Keeps the flow open after the emission until the collector cancels; callbackFlow
        // requires awaitClose or it fails.
        awaitClose()
    }
}
