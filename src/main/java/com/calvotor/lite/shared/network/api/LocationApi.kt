/*
 * Fetches the location list from a versioned REST endpoint and exposes it as a cold Flow that
 * emits one decoded LocationResponse. Each collection builds the URL from the configured base URL
 * and sends a GET request with the bearer token and org headers. A 401 response refreshes the
 * token and repeats the request once. Any other non-2xx status throws ApiException.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.network.dto.location.LocationResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class LocationApi: Api() {

    /**
     * Both flags are put into the query string as the literal text true or false.
     */
    fun get(accountAllowed: Boolean = false, withArchived: Boolean = false): Flow<LocationResponse>{
        val method = HttpMethod.Get
        val path = "locations/filter?accountAllowed=$accountAllowed&withArchived=$withArchived"
        return callbackFlow {
            val withVersion = true
            val version = 1
            // Because this is false, a 404 is not treated as success and falls to the else branch.
            val acceptNotFound = false
            val customHeaders: Map<String, String>? = null
            val fullUrl = settingsRepository.url + (if (withVersion) "api/v$version/" else "") + path
            var token = securityService.getToken()
            var response = HttpStatement(HttpRequestBuilder().apply {
                url(fullUrl)
                this.method = method
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // The Authorization header is added only when both the token and its
                    // access_token are non-null.
                    token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    customHeaders?.forEach { (key, value) -> append(key, value) }
                }
            }, client).execute()
            val status = response.status.value
            when {
                // Integer division maps any 2xx status to 2, for example 204 / 100 = 2.
                status / 100 == 2 || (acceptNotFound && status == 404) -> {
                    trySend(json.decodeFromString<LocationResponse>(response.bodyAsText()))
                }
                status == 401 -> {
                    // Refresh the token and retry the request once
                    securityService.refreshToken()
                    token = securityService.getToken()
                    response = HttpStatement(HttpRequestBuilder().apply {
                        url(fullUrl)
                        this.method = method
                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                            settingsRepository.orgId?.let { append("X-Org-Id", it) }
                        }
                    }, client).execute()
                    // A failed retry throws with the status only, without the response body.
                    if (response.status.value / 100 != 2) throw ApiException(response.status.value)
                    trySend(json.decodeFromString<LocationResponse>(response.bodyAsText()))
                }
                else -> throw ApiException(status, response.bodyAsText())
            }
            // Keeps the flow open after the single emission until the collector cancels;
            // callbackFlow requires this call, or the block fails when it returns.
            awaitClose()
        }
    }
}
