/*
 * Sends one POST with the JSON-encoded request to the available-employees endpoint and emits the
 * decoded employee list through a cold Flow. The URL, body and headers come from the base class's
 * settings and security services, so each collection reads the current URL, org id and token. A
 * 401 triggers one token refresh and one rebuilt request. Other non-2xx statuses end the flow with
 * an ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.AvailableEmployeesRequest
import com.calvotor.lite.shared.network.dto.Employee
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

class EmployeePersonalApi : Api() {
    /**
     * Each collection runs the request once and emits at most one list.
     */
    fun getAvailableEmployees(request: AvailableEmployeesRequest): Flow<List<Employee>> = callbackFlow {
        val path = "mobile/personal/available-employees"
        val httpMethod = HttpMethod.Post
        val data: JsonCompatible<*>? = request
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val version = 1
        val withApiPrefix = true
        val acceptNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        // With version 1 the path becomes "api/v1/mobile/personal/available-employees". It is
        // appended to baseUrl with no slash in between.
        val prefix = if (withApiPrefix) "api/v$version/" else ""
        val builder = HttpRequestBuilder()
        builder.url(baseUrl + prefix + path)
        builder.method = httpMethod
        // If data is null, the request is sent with no body.
        data?.encodeToString(json)?.let { builder.setBody(it) }
        timeOutMillis?.let { builder.timeout { requestTimeoutMillis = it } }
        builder.headers {
            append(HttpHeaders.ContentType, "application/json")
            // The Authorization header is added only when the whole token chain is non-null;
            // otherwise the call goes out unauthenticated.
            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            settingsRepository.orgId?.let { append("X-Org-Id", it) }
            customHeaders?.forEach { (key, value) -> append(key, value) }
        }
        val response = HttpStatement(builder, client).execute()
        val status = response.status.value

        // Integer division maps 200..299 to 2, so 204 succeeds. Because acceptNotFound is false, a
        // 404 falls through to the error branch.
        if (status / 100 == 2 || (acceptNotFound && status == 404)) {
            trySend(json.decodeFromString<List<Employee>>(response.bodyAsText()))
        } else if (status == 401) {
            // Token expired: refresh it and repeat the request once
            securityService.refreshToken()
            // The token is read again after the refresh so the retry carries the new access token.
            val newToken = securityService.getToken()
            val retryBuilder = HttpRequestBuilder()
            retryBuilder.url(settingsRepository.url + prefix + path)
            retryBuilder.method = httpMethod
            data?.encodeToString(json)?.let { retryBuilder.setBody(it) }
            retryBuilder.headers {
                append(HttpHeaders.ContentType, "application/json")
                newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
            }
            val retryResponse = HttpStatement(retryBuilder, client).execute()
            val retryStatus = retryResponse.status.value
            // A failed retry throws only the status, without the body, and is not retried again.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<Employee>>(retryResponse.bodyAsText()))
        } else {
            throw ApiException(status, response.bodyAsText())
        }
        // Keeps the channel open until the collector cancels; callbackFlow throws if the block
        // returns without it.
        awaitClose()
    }
}
