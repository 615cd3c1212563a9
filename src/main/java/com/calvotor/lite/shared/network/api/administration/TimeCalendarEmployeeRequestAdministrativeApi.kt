/*
 * Exposes two administrative endpoints for employee time-calendar requests as Kotlin Flows. The
 * range query builds its Ktor request by hand inside a callbackFlow: the URL comes from the
 * settings base URL, the body is JSON, and the bearer token and org headers are added. It then
 * emits one decoded response and stays open until the collector cancels. On a 401 it refreshes the
 * token through securityService and resends once. The status change delegates to the inherited
 * requestResponseLessFlow helper.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestDataResponse
import com.calvotor.lite.shared.network.dto.timeScheduleEmployeeRequests.TimeCalendarEmployeeRequestQuery
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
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
import kotlinx.uuid.UUID
import unnamed.TimeCalendarEventEmployeeChangeStatusRequest

class TimeCalendarEmployeeRequestAdministrativeApi : Api() {

    /**
     * Emits at most one TimeCalendarEventEmployeeRequestDataResponse and throws ApiException on
     * any non-2xx final status.
     */
    fun findAllByEmployeeAndInRange(
        request: TimeCalendarEmployeeRequestQuery,
    ): Flow<TimeCalendarEventEmployeeRequestDataResponse> = callbackFlow {
        val path = "mobile/organization/time-calendar-requests/by-employee-and-in-range"
        val httpMethod = HttpMethod.Post
        // These locals fix the request shape: a JSON POST with no multipart body, default timeout,
        // API v1 with prefix, and 404 treated as an error.
        val data: JsonCompatible<*>? = request
        val multipartRequest: MultipartRequest<*>? = null
        val timeOutMillis: Long? = null
        val apiVersion = 1
        val withApiPrefix = true
        val decodeNotFound = false
        val customHeaders: Map<String, String>? = null

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val builder = HttpRequestBuilder()
        builder.url(baseUrl + (if (withApiPrefix) "api/v$apiVersion/" else "") + path)
        builder.method = httpMethod
        // A multipart body wins over JSON data; here multipartRequest is null, so the JSON branch
        // runs.
        if (multipartRequest != null) {
            builder.setBody(prepareMultipartBody(multipartRequest))
        } else if (data != null) {
            // If encodeToString yields null, the request is sent without a body.
            data.encodeToString(json)?.let { builder.setBody(it) }
        }
        timeOutMillis?.let { millis ->
            builder.timeout { requestTimeoutMillis = millis }
        }
        builder.headers {
            append(HttpHeaders.ContentType, "application/json")
            // The Authorization header is added only when the token, its rawData and its
            // access_token are all non-null.
            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            settingsRepository.orgId?.let { append("X-Org-Id", it) }
            customHeaders?.forEach { (key, value) -> append(key, value) }
        }
        val response: HttpResponse = HttpStatement(builder, client).execute()
        val status = response.status.value

        // Integer division accepts 200 to 299; for example, 204 / 100 = 2. Because decodeNotFound
        // is false, a 404 falls through to the error branch.
        if (status / 100 == 2 || (decodeNotFound && status == 404)) {
            val text = response.bodyAsText()
            trySend(json.decodeFromString<TimeCalendarEventEmployeeRequestDataResponse>(text))
        } else if (status == 401) {
            // Refresh the token and repeat the request once
            securityService.refreshToken()
            val retryToken = securityService.getToken()
            val retryBuilder = HttpRequestBuilder()
            // The retry always uses the "api/v1/" prefix and sets no timeout or custom headers,
            // which matches this call's fixed settings.
            retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + path)
            retryBuilder.method = httpMethod
            if (multipartRequest != null) {
                retryBuilder.setBody(prepareMultipartBody(multipartRequest))
            } else if (data != null) {
                data.encodeToString(json)?.let { retryBuilder.setBody(it) }
            }
            retryBuilder.headers {
                append(HttpHeaders.ContentType, "application/json")
                retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
            val retryResponse: HttpResponse = HttpStatement(retryBuilder, client).execute()
            val retryStatus = retryResponse.status.value
            // A second 401 is not retried again; it throws ApiException with the status only,
            // without the response body.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            val text = retryResponse.bodyAsText()
            trySend(json.decodeFromString<TimeCalendarEventEmployeeRequestDataResponse>(text))
        } else {
            // Other statuses carry the response text in the exception.
            throw ApiException(status, response.bodyAsText())
        }
        // callbackFlow requires awaitClose, so the flow stays open after its single emission until
        // the collector cancels.
        awaitClose()
    }

    /**
     * Sends a PUT with the request id in the path; the note travels as managerComment next to the
     * new status.
     */
    fun setStatus(
        requestId: UUID,
        status: RequestStatus,
        note: String
    ): Flow<VoidResponse> = requestResponseLessFlow(
        "mobile/organization/time-calendar-requests/$requestId/change-status",
        HttpMethod.Put,
        TimeCalendarEventEmployeeChangeStatusRequest(
            status = status,
            managerComment = note
        )
    )
}
