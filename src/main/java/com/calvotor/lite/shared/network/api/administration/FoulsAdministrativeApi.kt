/*
 * Fetches the organization's fouls list by POSTing a JSON-encoded FoulsRequest and emitting the
 * decoded FoulsResponse through a callbackFlow. The URL and headers come from the inherited
 * settingsRepository, securityService, client and json. A 2xx response is decoded and sent once. A
 * 401 response leads to one token refresh and a single retry. Any other status throws
 * ApiException, and otherwise the flow stays open in awaitClose until the collector cancels.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.FoulsRequest
import com.calvotor.lite.shared.network.dto.administration.FoulsResponse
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

class FoulsAdministrativeApi: Api() {
    /**
     * Each collection sends a new request and emits at most one value, so callers usually take
     * first() or cancel the collection themselves.
     */
    fun getAllFouls(request: FoulsRequest): Flow<FoulsResponse> = callbackFlow {
        val path = "mobile/organization/fouls/all"
        val httpMethod = HttpMethod.Post
        val data: JsonCompatible<*>? = request
        val multipartRequest: MultipartRequest<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val apiVersion = 1
        val withApiVersion = true
        val acceptNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        val response = HttpStatement(HttpRequestBuilder().apply {
            // The base URL needs its own trailing slash because none is added here. For example,
            // "host/" gives "host/api/v1/mobile/organization/fouls/all".
            url(baseUrl + (if (withApiVersion) "api/v$apiVersion/" else "") + path)
            method = httpMethod
            if (multipartRequest != null) {
                setBody(prepareMultipartBody(multipartRequest))
            } else if (data != null) {
                // If encodeToString returns null, the request goes out with no body.
                data.encodeToString(json)?.let { setBody(it) }
            }
            // A null timeout leaves the client's default request timeout in place.
            timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                // The Authorization header is added only when a token with an access_token exists.
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
        }, client).execute()

        val status = response.status.value
        // Integer division groups 200–299 as success: 204 / 100 = 2, while 401 / 100 = 4.
        if (status / 100 != 2) {
            if (acceptNotFound && status == 404) {
                val text = response.bodyAsText()
                trySend(json.decodeFromString<FoulsResponse>(text))
            } else if (status == 401) {
                // Refresh the token and retry the request once
                securityService.refreshToken()
                // The token is read again after the refresh so the retry carries the new value.
                val newToken = securityService.getToken()
                // The URL is rebuilt from the current settings rather than reusing baseUrl.
                val retryUrl = settingsRepository.url + (if (withApiVersion) "api/v$apiVersion/" else "") + path
                val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                    url(retryUrl)
                    method = httpMethod
                    if (multipartRequest != null) {
                        setBody(prepareMultipartBody(multipartRequest))
                    } else if (data != null) {
                        data.encodeToString(json)?.let { setBody(it) }
                    }
                    headers {
                        append(HttpHeaders.ContentType, "application/json")
                        newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                }, client).execute()
                val retryStatus = retryResponse.status.value
                if (retryStatus / 100 != 2) {
                    // A failed retry throws with only the status code, unlike the first attempt,
                    // which also passes the body.
                    throw ApiException(retryStatus)
                }
                val text = retryResponse.bodyAsText()
                trySend(json.decodeFromString<FoulsResponse>(text))
            } else {
                // An exception thrown inside callbackFlow ends the flow and reaches the collector.
                throw ApiException(status, response.bodyAsText())
            }
        } else {
            val text = response.bodyAsText()
            trySend(json.decodeFromString<FoulsResponse>(text))
        }
        // This suspends until the collector cancels, so the flow never completes by itself after
        // sending.
        awaitClose()
    }
}
