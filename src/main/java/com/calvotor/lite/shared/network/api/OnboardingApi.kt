/*
 * Exposes the onboarding endpoints as Flows built on the Api base class: countries and onboarding
 * hand their settings to inherited helpers, while industries builds and sends its request inline.
 * Within the industries flow, base URL, org id and token are read when the flow is collected. That
 * flow sends one request and, on a 401, refreshes the token and retries once. Other failing
 * statuses throw ApiException inside the flow, so the collector receives them as errors.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.dto.Industry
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

// Public-endpoints (countries) and onboarding API
class OnboardingApi : Api() {
    // Fetch available countries as raw string
    fun getCountries(): Flow<String> {
        return dataRequestBodyLessStringFlow(
            "countries",
            HttpMethod.Get
        )
    }

    // Fetch available industries
    fun getIndustries(): Flow<List<com.calvotor.lite.shared.network.dto.Industry>> {
        val endpoint = "industries"
        val httpMethod = HttpMethod.Get
        // Data, timeout and custom headers are fixed to null here, so the let blocks below that
        // would set a body, timeout or extra headers never run.
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        // The first attempt goes to the versioned path "api/v<version>/"
        val withApiPrefix = true
        val apiVersion = 1
        // When set, a 404 answer is decoded like a successful one
        val acceptNotFound = false
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token: SecurityToken? = securityService.getToken()
            // With apiVersion 1 this gives "api/v1/", so the URL becomes baseUrl +
            // "api/v1/industries"; it is plain concatenation, so baseUrl needs its own trailing
            // slash.
            val prefix = if (withApiPrefix) "api/v$apiVersion/" else ""
            val builder = HttpRequestBuilder()
            builder.url(baseUrl + prefix + endpoint)
            builder.method = httpMethod
            data?.encodeToString(json)?.let { builder.setBody(it) }
            timeOutMillis?.let { millis -> builder.timeout { requestTimeoutMillis = millis } }
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                // The Authorization header is added only when a token with an access_token exists;
                // otherwise the request goes out unauthenticated.
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            // Integer division accepts the whole 2xx range, for example 204 / 100 = 2.
            if (status / 100 == 2 || (acceptNotFound && status == 404)) {
                trySend(json.decodeFromString<List<Industry>>(response.bodyAsText()))
            } else if (status == 401) {
                // Refresh the token and retry once, on the same prefixed path
                securityService.refreshToken()
                val refreshedToken: SecurityToken? = securityService.getToken()
                val retryBuilder = HttpRequestBuilder()
                // The retry builds the same versioned URL but reads settingsRepository.url again
                // and uses the token obtained after refreshToken.
                retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + endpoint)
                retryBuilder.method = httpMethod
                data?.encodeToString(json)?.let { retryBuilder.setBody(it) }
                retryBuilder.headers {
                    append(HttpHeaders.ContentType, "application/json")
                    refreshedToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
                val retryResponse = HttpStatement(retryBuilder, client).execute()
                val retryStatus = retryResponse.status.value
                // A second failure, including another 401, is not retried; it throws ApiException
                // with only the status.
                if (retryStatus / 100 != 2) {
                    throw ApiException(retryStatus)
                }
                trySend(json.decodeFromString<List<Industry>>(retryResponse.bodyAsText()))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            // awaitClose keeps the flow open after its single emission until the collector
            // cancels; callbackFlow fails with IllegalStateException if the block returns without
            // it.
            awaitClose()
        }
    }

    // Send onboarding payload; the response has no body
    fun onboarding(request: com.calvotor.lite.shared.network.dto.OnboardingRequest): Flow<VoidResponse> {
        // settingsRepository.url is read when onboarding() is called, not when the returned flow
        // is collected.
        return requestResponseLessFlow(
            "onboarding",
            HttpMethod.Post,
            request,
            true,
            settingsRepository.url
        )
    }
}
