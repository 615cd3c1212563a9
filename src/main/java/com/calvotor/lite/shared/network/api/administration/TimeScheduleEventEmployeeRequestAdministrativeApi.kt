/*
 * Wraps the administrative calls on employee time-schedule requests, each exposed as a cold Flow
 * whose request runs only when collected. The two hand-built methods share one path. They send a
 * JSON request to the configured base URL plus "api/v1/", with a bearer token and X-Org-Id header
 * when those are available. On 2xx they emit the decoded body once. On 401 they refresh the token
 * and retry once, and on any other status they fail the flow with ApiException. The status change
 * call instead hands its path, method and payload to requestResponseLessFlow from Api.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.ChangeRequestStatusQuery
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.SharedEmployeeResponse
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEmployeeRequest
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeScheduleEventEmployeeRequestQuery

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
import kotlinx.uuid.UUID

class TimeScheduleEventEmployeeRequestAdministrativeApi : Api() {

    /**
     * POSTs the query as the body and emits one list of matching requests per collection.
     */
    fun findAllByEmployeeAndInRange(request: TimeScheduleEventEmployeeRequestQuery): Flow<List<TimeScheduleEmployeeRequest>> {
        val path = "mobile/organization/schedule/time-schedule-requests/by-employee-and-in-range"
        val httpMethod = HttpMethod.Post
        return callbackFlow {
            // Base URL and token are read when the flow is collected, not when this method is
            // called, so each collection sees the current settings.
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            // The first attempt goes to the versioned API prefix
            val response = HttpStatement(HttpRequestBuilder().apply {
                url(baseUrl + "api/v1/" + path)
                method = httpMethod
                // A body is attached only when encodeToString returns non-null; otherwise the
                // request goes out with no body.
                request.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // Without a stored access token the Authorization header is omitted and the
                    // request is still sent.
                    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }, client).execute()
            val status = response.status.value
            // Integer division groups statuses by class: 204 / 100 = 2 counts as success, while
            // 304 / 100 = 3 falls through to the final else and throws.
            if (status / 100 == 2) {
                val body = response.bodyAsText()
                // The default callbackFlow buffer has room for this single element, so trySend
                // queues it without suspending.
                trySend(json.decodeFromString<List<TimeScheduleEmployeeRequest>>(body))
            } else if (status == 401) {
                // Refresh the token and retry once
                securityService.refreshToken()
                // The token is fetched again after the refresh so the retry carries the new value
                // rather than the rejected one.
                val newToken = securityService.getToken()
                // The URL is rebuilt from settings rather than reusing baseUrl, so a change made
                // during the refresh is used.
                val retryUrl = settingsRepository.url + "api/v1/" + path
                val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                    url(retryUrl)
                    method = httpMethod
                    request.encodeToString(json)?.let { setBody(it) }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                }, client).execute()
                val retryStatus = retryResponse.status.value
                // Any non-2xx retry, including a second 401, ends the attempt; this exception
                // carries only the status, not the response body.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                val body = retryResponse.bodyAsText()
                trySend(json.decodeFromString<List<TimeScheduleEmployeeRequest>>(body))
            } else {
                // Throwing inside callbackFlow cancels the producer and rethrows to the collector.
                throw ApiException(status, response.bodyAsText())
            }
            // callbackFlow requires awaitClose at the end or it fails with IllegalStateException.
            // Because of it the flow never completes by itself after emitting, so callers must
            // cancel it or take a single value.
            awaitClose()
        }
    }

    /**
     * PUTs the whole request object to the path keyed by its id and emits the decoded
     * SharedEmployeeResponse, with the same single refresh-and-retry handling as the range query.
     */
    fun update(request: TimeScheduleEmployeeRequest): Flow<SharedEmployeeResponse> {
        val path = "mobile/organization/schedule/time-schedule-requests/${request.id}"
        val httpMethod = HttpMethod.Put
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            // The first attempt goes to the versioned API prefix
            val response = HttpStatement(HttpRequestBuilder().apply {
                url(baseUrl + "api/v1/" + path)
                method = httpMethod
                request.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }, client).execute()
            val status = response.status.value
            if (status / 100 == 2) {
                val body = response.bodyAsText()
                trySend(json.decodeFromString<SharedEmployeeResponse>(body))
            } else if (status == 401) {
                // Refresh the token and retry once
                securityService.refreshToken()
                val newToken = securityService.getToken()
                val retryUrl = settingsRepository.url + "api/v1/" + path
                val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                    url(retryUrl)
                    method = httpMethod
                    request.encodeToString(json)?.let { setBody(it) }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                }, client).execute()
                val retryStatus = retryResponse.status.value
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                val body = retryResponse.bodyAsText()
                trySend(json.decodeFromString<SharedEmployeeResponse>(body))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            awaitClose()
        }
    }

    /**
     * Sends POST to the change-status path for requestId, with ChangeRequestStatusQuery wrapping
     * the new status as payload.
     */
    fun changeStatus(requestId: UUID?, status: RequestStatus): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/organization/schedule/time-schedule-requests/${requestId}/change-status",
            HttpMethod.Post,
            ChangeRequestStatusQuery(status)
        )
}
