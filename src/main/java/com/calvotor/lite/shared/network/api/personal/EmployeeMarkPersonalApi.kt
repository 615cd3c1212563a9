/*
 * Posts a date-time range to the personal employee-marks endpoint for one target employee and
 * emits the decoded list of marks through a cold flow. Each collection builds a POST with a JSON
 * body, a bearer token and an optional org header, then executes it on the shared client. A 2xx
 * reply is decoded and sent once. A 401 triggers one token refresh and one identical retry, and
 * any other failure surfaces as an ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.DateTimeRangeRequest
import com.calvotor.lite.shared.network.dto.personal.EmployeeMark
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

class EmployeeMarkPersonalApi : Api() {
    fun getEmployeeMarks(
        employeeId: UUID?,
        request: DateTimeRangeRequest,
    ): Flow<List<EmployeeMark>> {
        val path = "mobile/personal/employee-marks/by-target/$employeeId"
        return callbackFlow {
            // The base URL is joined to "api/v1/" with no separator, so it must end with a slash.
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    url("${baseUrl}api/v1/$path")
                    method = HttpMethod.Post
                    // The body is attached only when encoding yields non-null text.
                    request.encodeToString(json)?.let { setBody(it) }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        // The Authorization header is added only when a token with an access token
                        // exists.
                        token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                },
                client,
            ).execute()
            val status = response.status.value
            // Integer division keeps only the hundreds digit, so 204 / 100 = 2 counts as success
            // and 401 / 100 = 4 does not.
            if (status / 100 == 2) {
                trySend(json.decodeFromString<List<EmployeeMark>>(response.bodyAsText()))
            } else if (status == 401) {
                // Refresh the token and repeat the request once, on the same versioned URL
                securityService.refreshToken()
                // The token is read again after the refresh so the retry sends the new access
                // token.
                val retryToken = securityService.getToken()
                val retryResponse = HttpStatement(
                    HttpRequestBuilder().apply {
                        url("${settingsRepository.url}api/v1/$path")
                        method = HttpMethod.Post
                        request.encodeToString(json)?.let { setBody(it) }
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    },
                    client,
                ).execute()
                val retryStatus = retryResponse.status.value
                if (retryStatus / 100 != 2) {
                    // A failed retry throws with the status only and no response body, unlike the
                    // non-401 branch.
                    throw ApiException(retryStatus)
                }
                trySend(json.decodeFromString<List<EmployeeMark>>(retryResponse.bodyAsText()))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            // This suspends until the collector cancels, because callbackFlow throws
            // IllegalStateException if its block returns without awaitClose.
            awaitClose()
        }
    }
}
