/*
 * Fetches a list of EmployeeSkill from the server and emits it once through a Flow. The URL is
 * built by joining the settings base URL, an optional version prefix and the path. Headers carry a
 * JSON content type, a bearer token when one exists and an org id when one is set. A 2xx body is
 * decoded into the list. A 401 triggers one token refresh and one retry. Any other status, or a
 * failed retry, throws ApiException, which ends the flow with that error.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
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

class EmployeeSkillPersonalApi : Api() {
    fun getSkills(): Flow<List<EmployeeSkill>> = callbackFlow {
        val path = "mobile/personal/employee/skills"
        val httpMethod = HttpMethod.Get
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        val apiVersion = 1
        val useVersionPrefix = true
        // When set, a 404 response body is decoded like a successful one
        val acceptNotFound = false

        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        // With apiVersion 1 this yields "api/v1/". The parts are joined by plain concatenation, so
        // a base URL "X/" gives "X/api/v1/mobile/personal/employee/skills" and no separator is
        // added.
        val prefix = if (useVersionPrefix) "api/v$apiVersion/" else ""
        val response = HttpStatement(HttpRequestBuilder().apply {
            url(baseUrl + prefix + path)
            method = httpMethod
            // data is null here, so this GET request is sent without a body.
            data?.encodeToString(json)?.let { setBody(it) }
            // A null timeout leaves the client's own timeout setting in effect.
            timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
            headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
        }, client).execute()

        val status = response.status.value
        // Integer division puts every code from 200 to 299 in one case, for example 204 / 100 = 2.
        if (status / 100 == 2 || (acceptNotFound && status == 404)) {
            trySend(json.decodeFromString<List<EmployeeSkill>>(response.bodyAsText()))
        } else if (status == 401) {
            // Token expired: refresh it and retry the request once
            securityService.refreshToken()
            // The token is read again after the refresh so the retry carries the new access token.
            val newToken = securityService.getToken()
            val retryResponse = HttpStatement(HttpRequestBuilder().apply {
                url(settingsRepository.url + prefix + path)
                method = httpMethod
                data?.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            }, client).execute()
            val retryStatus = retryResponse.status.value
            // A failed retry throws with the status only, not the response body.
            if (retryStatus / 100 != 2) {
                throw ApiException(retryStatus)
            }
            trySend(json.decodeFromString<List<EmployeeSkill>>(retryResponse.bodyAsText()))
        } else {
            throw ApiException(status, response.bodyAsText())
        }
        // Keeps the flow open after the single emission until the collector cancels it.
        awaitClose()
    }
}
