/*
 * Fetches the user's personal time-sheet records for a date range by posting the serialized range
 * request to a versioned endpoint, and returns them as a cold Flow. Each collection reads the base
 * URL, organization id and current token from the settings repository and security service of the
 * Api base class. It then executes the request once. A 2xx reply is decoded into a list and sent.
 * On a 401 the token is refreshed and the request is repeated a single time. Any other status
 * throws ApiException. The flow sends at most one list and then stays open until the collector
 * cancels it.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.RangeRequest
import com.calvotor.lite.shared.network.dto.personal.TimeSheetResponse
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

class TimeSheetPersonalApi: Api() {
    fun getTimeSheet(request: RangeRequest): Flow<List<TimeSheetResponse>> {
        val path = "mobile/personal/record"
        val httpMethod = HttpMethod.Post
        val data: JsonCompatible<*>? = request
        // With these fixed settings, the timeout plugin is never configured and no custom headers
        // are added. A 404 is treated as an error.
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val withApiVersion = true
        val apiVersion = 1
        val notFoundAsSuccess = false
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token: SecurityToken? = securityService.getToken()
            // With apiVersion 1 this gives "api/v1/", so the URL becomes baseUrl +
            // "api/v1/mobile/personal/record". No separator is inserted, so the stored base URL
            // must end with a slash.
            val versionPrefix = if (withApiVersion) "api/v$apiVersion/" else ""
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("$baseUrl$versionPrefix$path")
                method = httpMethod
                data?.encodeToString(json)?.let { setBody(it) }
                timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    customHeaders?.forEach { (key, value) -> append(key, value) }
                }
            }, client).execute()
            val status = response.status.value
            // Integer division accepts 200 to 299; for example 204 / 100 = 2, while 302 / 100 = 3.
            if (status / 100 == 2 || (notFoundAsSuccess && status == 404)) {
                // trySend does not suspend, and its result is ignored.
                trySend(json.decodeFromString<List<TimeSheetResponse>>(response.bodyAsText()))
            } else if (status == 401) {
                // Token expired: refresh it and repeat the request once
                securityService.refreshToken()
                // The token is read again after the refresh so that the retry carries the new
                // access token.
                val refreshedToken: SecurityToken? = securityService.getToken()
                val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                    url("${settingsRepository.url}api/v$apiVersion/$path")
                    method = httpMethod
                    data?.encodeToString(json)?.let { setBody(it) }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        refreshedToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                }, client).execute()
                val retryStatus = retryResponse.status.value
                // A second failure, including another 401, throws with only the status code, and
                // no further retry happens.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                trySend(json.decodeFromString<List<TimeSheetResponse>>(retryResponse.bodyAsText()))
            } else {
                // The exception ends the flow and reaches the collector with the response body
                // attached.
                throw ApiException(status, response.bodyAsText())
            }
            // Suspends until the collector cancels; callbackFlow throws IllegalStateException if
            // its block returns without awaitClose.
            awaitClose()
        }
    }
}
