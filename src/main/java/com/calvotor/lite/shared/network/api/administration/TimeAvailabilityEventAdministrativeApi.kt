/*
 * Exposes the administrative time-availability event endpoints as cold flows. The list fetch
 * builds its own Ktor request inside callbackFlow from the shared settingsRepository,
 * securityService, client and json. The URL is the configured base URL plus a versioned prefix and
 * the route. Each request carries a JSON body, a bearer token and an X-Org-Id header. A 401
 * response triggers one token refresh and one repeated request. Create, update and delete hand
 * their route, method and body to requestResponseLessFlow and emit VoidResponse.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEventInput
import io.ktor.client.plugins.timeout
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

class TimeAvailabilityEventAdministrativeApi: Api() {

    /**
     * Each collection sends at most one decoded list and then stays open until the collector
     * cancels. A status that is neither 2xx nor 401 throws ApiException with the status and body
     * text, which ends the flow with that error.
     */
    fun getAllTimeAvailabilities(request: InstantRangeRequest): Flow<List<TimeAvailabilityEvent>> {
        val route = "mobile/organization/employee-time-availability/events/all"
        val httpMethod = HttpMethod.Post
        val data: JsonCompatible<*>? = request
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        return callbackFlow {
            val withApiVersion = true
            val treatNotFoundAsSuccess = false
            val apiVersion = 1
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val httpClient = client
            // With apiVersion 1 the prefix is "api/v1/". Parts are joined by plain concatenation,
            // so baseUrl must already end with a slash.
            val prefix = if (withApiVersion) "api/v$apiVersion/" else ""
            val builder = HttpRequestBuilder()
            builder.url(baseUrl + prefix + route)
            builder.method = httpMethod
            // A body is set only when data is non-null. It is serialized with the shared json
            // instance.
            data?.encodeToString(json)?.let { body -> builder.setBody(body) }
            timeOutMillis?.let { millis -> builder.timeout { requestTimeoutMillis = millis } }
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                // If there is no token or no access_token, the Authorization header is left out
                // entirely.
                token?.rawData?.access_token?.let { accessToken ->
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                settingsRepository.orgId?.let { orgId -> append("X-Org-Id", orgId) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
            val response = HttpStatement(builder, httpClient).execute()
            val status = response.status.value
            // Integer division groups statuses by hundreds, so 204 / 100 == 2 counts as success.
            // 404 counts only when treatNotFoundAsSuccess is true, and it is false here.
            if (status / 100 == 2 || (treatNotFoundAsSuccess && status == 404)) {
                // The decoded list is the flow's only element, and trySend places it in the
                // channel without suspending.
                trySend(json.decodeFromString<List<TimeAvailabilityEvent>>(response.bodyAsText()))
            } else if (status == 401) {
                // Refresh the token and repeat the request once
                securityService.refreshToken()
                // The token is read again after refreshToken so that the repeated request uses the
                // new access token.
                val retryToken = securityService.getToken()
                val retryClient = client
                val retryBuilder = HttpRequestBuilder()
                retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + route)
                retryBuilder.method = httpMethod
                data?.encodeToString(json)?.let { body -> retryBuilder.setBody(body) }
                retryBuilder.headers {
                    append(HttpHeaders.ContentType, "application/json")
                    retryToken?.rawData?.access_token?.let { accessToken ->
                        append(HttpHeaders.Authorization, "Bearer $accessToken")
                    }
                    settingsRepository.orgId?.let { orgId -> append("X-Org-Id", orgId) }
                }
                val retryResponse = HttpStatement(retryBuilder, retryClient).execute()
                val retryStatus = retryResponse.status.value
                // A second failure, including another 401, throws instead of retrying again.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                trySend(json.decodeFromString<List<TimeAvailabilityEvent>>(retryResponse.bodyAsText()))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            // awaitClose keeps the producer open after sending. Without it, callbackFlow fails
            // with IllegalStateException when the block returns.
            awaitClose()
        }
    }

    /**
     * The event id is taken from the input and placed in the path, and the whole input is sent as
     * the body.
     */
    fun updateTimeAvailability(request: TimeAvailabilityEventInput): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/employee-time-availability/event/${request.id}",
        HttpMethod.Put,
        request
    )

    fun createTimeAvailability(request: TimeAvailabilityEventInput): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/employee-time-availability/event",
        HttpMethod.Post,
        request
    )

    /**
     * The id travels only in the path, and null means no body is sent.
     */
    fun deleteTimeAvailability(id: UUID): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/employee-time-availability/event/$id",
        HttpMethod.Delete,
        null
    )

}
