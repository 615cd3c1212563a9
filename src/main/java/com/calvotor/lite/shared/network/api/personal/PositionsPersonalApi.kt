/*
 * Fetches the employee positions list as a Flow that emits one decoded list per collection. It
 * builds an authenticated GET request from the stored base URL, a versioned path, the access token
 * and the organisation header. On a 2xx response it decodes the body and sends it; on 401 it
 * refreshes the token and repeats the request once. Any other failure throws ApiException to the
 * collector.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.Position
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

class PositionsPersonalApi : Api() {
    fun getPositions(): Flow<List<Position>> = callbackFlow {
        val path = "mobile/personal/employee-positions"
        val httpMethod = HttpMethod.Get
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val versioned = true
        val apiVersion = 1
        val acceptNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        // With versioned true and apiVersion 1 the prefix is "api/v1/", so the URL becomes baseUrl
        // + "api/v1/mobile/personal/employee-positions".
        val prefix = if (versioned) "api/v$apiVersion/" else ""
        val response = HttpStatement(HttpRequestBuilder().apply {
            url(baseUrl + prefix + path)
            method = httpMethod
            data?.encodeToString(json)?.let { body -> setBody(body) }
            timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { accessToken ->
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                settingsRepository.orgId?.let { orgId -> append("X-Org-Id", orgId) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
        }, client).execute()

        val status = response.status.value
        // Integer division maps 200..299 to 2. A 404 counts as success only when acceptNotFound is
        // set, which is false here.
        if (status / 100 == 2 || (acceptNotFound && status == 404)) {
            trySend(json.decodeFromString<List<Position>>(response.bodyAsText()))
        } else if (status == 401) {
            // Unauthorized: refresh the token and repeat the request once
            securityService.refreshToken()
            val newToken = securityService.getToken()
            // The retry rebuilds the request with the refreshed token and always uses the
            // versioned prefix. It sets no timeout or custom headers, which are both null above
            // anyway.
            val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                url(settingsRepository.url + "api/v$apiVersion/" + path)
                method = httpMethod
                data?.encodeToString(json)?.let { body -> setBody(body) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let { accessToken ->
                        append(HttpHeaders.Authorization, "Bearer $accessToken")
                    }
                    settingsRepository.orgId?.let { orgId -> append("X-Org-Id", orgId) }
                }
            }, client).execute()
            val retryStatus = retryResponse.status.value
            // A failing retry, including a second 401, throws with only the status code and is not
            // retried again.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<Position>>(retryResponse.bodyAsText()))
        } else {
            // Throwing inside callbackFlow closes the flow with this exception, so collectors see
            // it.
            throw ApiException(status, response.bodyAsText())
        }
        // callbackFlow requires awaitClose, which keeps the producer suspended until the collector
        // cancels.
        awaitClose()
    }
}
