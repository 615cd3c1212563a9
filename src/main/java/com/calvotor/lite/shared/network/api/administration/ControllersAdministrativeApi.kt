/*
 * Fetches the organization's controller list as a cold Flow that sends one decoded list each time
 * it is collected. Every request builds its URL from the settings base url and adds JSON, bearer
 * token and org id headers. A 401 response triggers one token refresh and a single repeat. Any
 * other non-2xx status throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.Controller

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString

class ControllersAdministrativeApi : Api() {

    fun getControllers(): Flow<List<Controller>> = callbackFlow {
        val path = "mobile/organization/controllers"
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()

        val response = HttpStatement(HttpRequestBuilder().apply {
            url(baseUrl + "api/v1/" + path)
            method = HttpMethod.Get
            headers { appendDefaultHeaders(token) }
        }, client).execute()

        val status = response.status.value
        // Integer division keeps the whole 2xx range, so 204 / 100 gives 2 and counts as success.
        if (status / 100 == 2) {
            trySend(json.decodeFromString<List<Controller>>(response.bodyAsText()))
        } else if (status == 401) {
            // Refresh the token once and repeat the request
            securityService.refreshToken()
            // The token is read again after the refresh so the retry carries the new one.
            val retryToken = securityService.getToken()

            val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                url(settingsRepository.url + "api/v1/" + path)
                method = HttpMethod.Get
                headers { appendDefaultHeaders(retryToken) }
            }, client).execute()

            val retryStatus = retryResponse.status.value
            if (retryStatus / 100 != 2) {
                // A failed retry throws with only the status, without the response body.
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<Controller>>(retryResponse.bodyAsText()))
        } else {
            throw ApiException(status, response.bodyAsText())
        }

        // Keeps the flow open after the single send until the collector cancels. callbackFlow
        // fails if its block returns without this.
        awaitClose()
    }

    private fun HeadersBuilder.appendDefaultHeaders(token: SecurityToken?) {
        append(HttpHeaders.ContentType, "application/json")
        // The Authorization header is added only when the token and its access_token are both
        // non-null.
        token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
        settingsRepository.orgId?.let { append("X-Org-Id", it) }
    }
}
