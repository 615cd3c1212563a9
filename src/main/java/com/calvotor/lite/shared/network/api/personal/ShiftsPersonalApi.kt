/*
 * Fetches a list of shifts from the server as a Flow that emits one decoded List<Shift>. It sends
 * a GET request with a JSON content type, a Bearer token if one exists and an X-Org-Id header if
 * an org id is set. A 2xx body is decoded and sent. A 401 triggers one token refresh and one
 * repeat of the same request. Any other failure throws ApiException, which ends the flow with that
 * error.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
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

class ShiftsPersonalApi: Api() {

    fun getShifts(): Flow<List<Shift>> = callbackFlow {
        val url = "mobile/personal/schedule/shifts"
        val method = HttpMethod.Get

        val token = securityService.getToken()
        val statement = HttpStatement(HttpRequestBuilder().apply {
            // Plain concatenation, so the base url must end with a slash: a base ending in "/"
            // yields "<base>/api/v1/mobile/personal/schedule/shifts".
            url(settingsRepository.url + "api/v1/" + url)
            this.method = method
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
                settingsRepository.orgId?.let {
                    append("X-Org-Id", it)
                }
            }
        }, client)
        val httpResponse = statement.execute()
        // Any status from 200 to 299 counts as success; everything else other than 401, including
        // 3xx, reaches the final throw.
        if(httpResponse.status.value in 200..299) {
            val body = httpResponse.bodyAsText()
            val json = json.decodeFromString<List<Shift>>(body)
            trySend(json)

        } else if(httpResponse.status.value == 401) {
            // Refresh the token and retry the request once
            securityService.refreshToken()
            // The token is read again after the refresh so the retry carries the new access token
            // rather than the rejected one.
            val refreshToken = securityService.getToken()
            val statementTryAgain = HttpStatement(HttpRequestBuilder().apply {
                url(settingsRepository.url + "api/v1/" + url)
                this.method = method
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    refreshToken?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    settingsRepository.orgId?.let {
                        append("X-Org-Id", it)
                    }
                }
            }, client)
            val headerResponseTryAgain = statementTryAgain.execute()
            if(headerResponseTryAgain.status.value in 200..299) {
                val body = headerResponseTryAgain.bodyAsText()
                val json = json.decodeFromString<List<Shift>>(body)
                trySend(json)
            } else {
                // A second failure reports only the status code, unlike the first-attempt branch,
                // which also passes the body text.
                throw ApiException(headerResponseTryAgain.status.value)
            }

        } else {
            throw ApiException(httpResponse.status.value, httpResponse.bodyAsText())
        }
        // Keeps the callbackFlow open after its single emission until the collector cancels;
        // callbackFlow raises an error if its block returns without awaitClose.
        awaitClose()
    }

}
