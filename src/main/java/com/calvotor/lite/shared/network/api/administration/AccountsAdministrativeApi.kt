/*
 * Fetches the organization's account list from a versioned REST endpoint as a Kotlin Flow. The
 * request is built and run only when the flow is collected, using the base URL, token and
 * organization id read at that moment from the inherited settings and security services. A 2xx
 * response is decoded from JSON and emitted. A 401 refreshes the token and repeats the request
 * once. Any other failure surfaces as an ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.login.Account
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

class AccountsAdministrativeApi : Api() {

    /**
     * The flow is cold, so each collection sends a new request and emits at most one list.
     */
    fun getAccounts(): Flow<List<Account>> {
        val path = "mobile/organization/accounts"
        val httpMethod = HttpMethod.Get
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val useApiVersion = true
        val apiVersion = 1
        val acceptNotFound = false
        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            val builder = HttpRequestBuilder()
            // The base URL is joined without a separator, so it must end with a slash. With
            // apiVersion 1, the path becomes baseUrl + "api/v1/mobile/organization/accounts".
            builder.url(baseUrl + (if (useApiVersion) "api/v$apiVersion/" else "") + path)
            builder.method = httpMethod
            data?.encodeToString(json)?.let { builder.setBody(it) }
            timeOutMillis?.let { builder.timeout { requestTimeoutMillis = it } }
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                // The Authorization header is added only when a token with an access_token exists;
                // otherwise the request goes out without it.
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            // Integer division groups status codes by their first digit. For example, 204 / 100 =
            // 2 counts as success, while 401 / 100 = 4 does not.
            if (status / 100 != 2) {
                if (acceptNotFound && status == 404) {
                    trySend(json.decodeFromString<List<Account>>(response.bodyAsText()))
                } else if (status == 401) {
                    // Token expired: refresh it and repeat the request once
                    securityService.refreshToken()
                    // The token is read again after refreshing, so the retry carries the new
                    // access token.
                    val newToken = securityService.getToken()
                    val retryBuilder = HttpRequestBuilder()
                    retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + path)
                    retryBuilder.method = httpMethod
                    data?.encodeToString(json)?.let { retryBuilder.setBody(it) }
                    retryBuilder.headers {
                        append(HttpHeaders.ContentType, "application/json")
                        newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                        settingsRepository.orgId?.let { append("X-Org-Id", it) }
                    }
                    val retryResponse = HttpStatement(retryBuilder, client).execute()
                    val retryStatus = retryResponse.status.value
                    if (retryStatus / 100 != 2) {
                        // A failed retry is thrown without its body, and no further attempt is
                        // made.
                        throw ApiException(retryStatus)
                    }
                    trySend(json.decodeFromString<List<Account>>(retryResponse.bodyAsText()))
                } else {
                    // An exception thrown inside callbackFlow ends the flow, and the collector
                    // receives it.
                    throw ApiException(status, response.bodyAsText())
                }
            } else {
                trySend(json.decodeFromString<List<Account>>(response.bodyAsText()))
            }
            // This suspends until the collector cancels. Without it, callbackFlow would fail with
            // an IllegalStateException once the block returns.
            awaitClose()
        }
    }

}
