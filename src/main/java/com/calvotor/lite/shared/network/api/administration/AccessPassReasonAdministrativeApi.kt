/*
 * Fetches the access pass reasons for the current organization as a Flow that emits one list. A
 * GET request goes to the versioned path with a JSON content type, a bearer token from
 * securityService and an X-Org-Id header when an org id is set. A 2xx body is decoded and emitted.
 * A 401 refreshes the token and resends once, and other failures throw ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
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

class AccessPassReasonAdministrativeApi : Api() {
    fun getReasonsForEmployee(): Flow<List<AccessPassReason>> = callbackFlow {
        val path = "mobile/organization/access-pass-reasons"
        val httpMethod = HttpMethod.Get
        // These fixed settings mean the builder sends no body, sets no timeout and adds no custom
        // headers, and a 404 counts as a failure.
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val useApiVersion = true
        val apiVersion = 1
        val allowNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        // The parts are joined with no separator, so baseUrl must end with a slash, e.g. "…/" +
        // "api/v1/" + "mobile/organization/access-pass-reasons".
        val versionPrefix = if (useApiVersion) "api/v$apiVersion/" else ""
        val requestUrl = baseUrl + versionPrefix + path
        val builder = HttpRequestBuilder().apply {
            url(requestUrl)
            method = httpMethod
            data?.encodeToString(json)?.let { setBody(it) }
            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
        }
        val response = HttpStatement(builder, client).execute()
        val status = response.status.value
        // Integer division puts every code from 200 to 299 in the success branch, e.g. 204 / 100 =
        // 2.
        if (status / 100 == 2 || (allowNotFound && status == 404)) {
            trySend(json.decodeFromString<List<AccessPassReason>>(response.bodyAsText()))
        } else if (status == 401) {
            // Unauthorized: refresh the token and retry the request once
            securityService.refreshToken()
            val newToken = securityService.getToken()
            // A new builder is needed because the first one's Authorization header still holds the
            // old token.
            val retryBuilder = HttpRequestBuilder().apply {
                url(requestUrl)
                method = httpMethod
                data?.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }
            val retryResponse = HttpStatement(retryBuilder, client).execute()
            val retryStatus = retryResponse.status.value
            // Any non-2xx retry result, including a second 401, throws without the response body.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<AccessPassReason>>(retryResponse.bodyAsText()))
        } else {
            // Every other status, including 404 while allowNotFound is false, throws with the body
            // text.
            throw ApiException(status, response.bodyAsText())
        }
        // Keeps the flow open until the collector cancels, since callbackFlow throws if its block
        // returns without awaitClose.
        awaitClose()
    }
}
