/*
 * Wraps the administrative time-tracking interval endpoints as cold flows that do nothing until
 * collected. Listing intervals is built by hand inside a callbackFlow: one POST, a decoded list on
 * any 2xx, and on 401 a token refresh followed by one repeat of the same request. Any other status
 * throws ApiException. Deleting, enabling, creating and updating intervals pass their relative
 * path, HTTP method, body and the stored server address to the inherited requestResponseLessFlow.
 * All calls share settingsRepository, securityService, client and json from Api.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.MobileTimeTrackingIntervalRemovalRequestViewModel
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingIntervalRequest
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingJoinedEmployeeIntervalViewModel
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingManualIntervalViewModel
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString
import kotlinx.uuid.UUID

class IntervalsAdministrativeApi : Api() {
    /**
     * Emits at most one list, then stays open until the collector cancels; failures surface as
     * exceptions thrown to the collector.
     */
    fun getAllIntervals(
        request: MobileTimeTrackingIntervalRequest,
    ): Flow<List<MobileTimeTrackingJoinedEmployeeIntervalViewModel>> {
        val httpMethod = HttpMethod.Post
        val endpoint = "mobile/organization/time-tracking/intervals"

        return callbackFlow {
            val url = settingsRepository.url
            val token = securityService.getToken()
            // The version segment is appended with no separator, so the stored url must already
            // end with a slash.
            val apiVersionEndpoint = "api/v1/"

            val response = client.request("$url$apiVersionEndpoint$endpoint") {
                method = httpMethod

                // The body is attached only when encodeToString yields a value; otherwise the POST
                // goes out with no body.
                request.encodeToString(json)?.let { requestBody ->
                    setBody(requestBody)
                }

                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // With no token or no access token, the Authorization header is left out, so
                    // the server is likely to answer 401 and the retry branch runs.
                    token?.rawData?.access_token?.let { accessToken ->
                        append(
                            HttpHeaders.Authorization,
                            "Bearer $accessToken",
                        )
                    }
                    // The organization header is sent only when an org id is stored.
                    settingsRepository.orgId?.let { orgId ->
                        append("X-Org-Id", orgId)
                    }
                }
            }

            val code = response.status.value
            // Any status from 200 through 299 is treated as success, and the body is parsed as a
            // JSON array of joined employee intervals.
            if (code in 200..299) {
                val responseBody = response.bodyAsText()
                val responseData =
                    json.decodeFromString<List<MobileTimeTrackingJoinedEmployeeIntervalViewModel>>(
                        responseBody,
                    )
                trySend(responseData)
            } else if (code == 401) {
                // Refresh the token and retry once, on the versioned URL
                securityService.refreshToken()
                // The token is read again after the refresh, so the retry carries the new access
                // token rather than the one captured above.
                val refreshedToken = securityService.getToken()

                // The URL is rebuilt from settingsRepository.url, so the retry picks up any url
                // change made during the refresh; the body and headers are otherwise identical.
                val retryResponse = client.request("${settingsRepository.url}api/v1/$endpoint") {
                    method = httpMethod

                    request.encodeToString(json)?.let { requestBody ->
                        setBody(requestBody)
                    }

                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        refreshedToken?.rawData?.access_token?.let { accessToken ->
                            append(
                                HttpHeaders.Authorization,
                                "Bearer $accessToken",
                            )
                        }
                        settingsRepository.orgId?.let { orgId ->
                            append("X-Org-Id", orgId)
                        }
                    }
                }

                val retryCode = retryResponse.status.value
                // There is only one retry. A second failure throws with the status code only,
                // without the response text that the first-attempt error path includes.
                if (retryCode !in 200..299) {
                    throw ApiException(retryCode)
                }
                val responseBody = retryResponse.bodyAsText()
                val responseData =
                    json.decodeFromString<List<MobileTimeTrackingJoinedEmployeeIntervalViewModel>>(
                        responseBody,
                    )
                trySend(responseData)
            } else {
                val responseBody = response.bodyAsText()
                // Throwing inside callbackFlow closes the flow with this exception, so the
                // collector receives it and awaitClose is not reached.
                throw ApiException(code, responseBody)
            }

            // callbackFlow requires awaitClose, or it throws IllegalStateException once the block
            // returns; here it holds the flow open after the single emission.
            awaitClose()
        }
    }

    fun deleteInterval(
        intervalId: UUID,
        request: MobileTimeTrackingIntervalRemovalRequestViewModel,
    ): Flow<VoidResponse> {
        // The interval id goes in the path, and the removal details are also sent as the DELETE
        // body.
        val endpoint = "mobile/organization/time-tracking/intervals/all/$intervalId"
        val method = HttpMethod.Delete
        val url = settingsRepository.url
        // The relative path is passed as url and the stored server address as baseUrl.
        return requestResponseLessFlow(
            url = endpoint,
            httpMethod = method,
            data = request,
            apiRequest = true,
            baseUrl = url,
        )
    }

    fun turnOnInterval(intervalId: UUID): Flow<VoidResponse> {
        // PUT with no body; the interval is identified only by the id in the path.
        val endpoint = "mobile/organization/time-tracking/intervals/auto/$intervalId"
        val method = HttpMethod.Put
        val url = settingsRepository.url
        return requestResponseLessFlow(
            url = endpoint,
            httpMethod = method,
            data = null,
            apiRequest = true,
            baseUrl = url,
        )
    }

    fun createManualInterval(
        request: MobileTimeTrackingManualIntervalViewModel,
    ): Flow<VoidResponse> {
        val endpoint = "mobile/organization/time-tracking/intervals/manual"
        val method = HttpMethod.Post
        val url = settingsRepository.url
        return requestResponseLessFlow(
            url = endpoint,
            httpMethod = method,
            data = request,
            apiRequest = true,
            baseUrl = url,
        )
    }

    fun updateManualInterval(
        request: MobileTimeTrackingManualIntervalViewModel,
    ): Flow<VoidResponse> {
        // The interval to update is taken from request.id, and the whole model is sent again as
        // the PUT body.
        val endpoint = "mobile/organization/time-tracking/intervals/manual/${request.id}"
        val method = HttpMethod.Put
        val url = settingsRepository.url
        return requestResponseLessFlow(
            url = endpoint,
            httpMethod = method,
            data = request,
            apiRequest = true,
            baseUrl = url,
        )
    }
}
