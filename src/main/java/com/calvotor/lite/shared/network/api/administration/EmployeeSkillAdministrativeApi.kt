/*
 * Fetches the organization's employee skill list over HTTP and delivers it as a cold Flow. The one
 * method builds a GET request with a JSON content type, a bearer token when one exists and an
 * X-Org-Id header when an org id is set, and sends it each time the flow is collected. A 2xx body
 * is decoded into a list of EmployeeSkill and emitted. A 401 leads to one token refresh and one
 * resend, and any other status throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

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

class EmployeeSkillAdministrativeApi : Api() {

    /**
     * Emits at most one list and never completes on its own, so a collector must cancel it or take
     * only the first value.
     */
    fun getSkills(): Flow<List<EmployeeSkill>> {
        val httpMethod = HttpMethod.Get
        val path = "mobile/organization/employee/skills"
        // The body, timeout and custom headers are all fixed to null, so the setBody, timeout and
        // custom-header steps below are skipped.
        val data: JsonCompatible<*>? = null
        val timeOutMillis: Long? = null
        val customHeaders: Map<String, String>? = null
        return callbackFlow {
            // Requests go under "api/v{version}/"; a 404 is read as data only when allowed
            val versioned = true
            val allowNotFound = false
            val apiVersion = 1
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()
            // With apiVersion 1 the URL is baseUrl + "api/v1/mobile/organization/employee/skills",
            // so baseUrl needs a trailing slash.
            val prefix = if (versioned) "api/v$apiVersion/" else ""
            val builder = HttpRequestBuilder()
            builder.url(baseUrl + prefix + path)
            builder.method = httpMethod
            data?.encodeToString(json)?.let { builder.setBody(it) }
            timeOutMillis?.let { builder.timeout { requestTimeoutMillis = it } }
            builder.headers {
                append(HttpHeaders.ContentType, "application/json")
                token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                customHeaders?.forEach { (key, value) -> append(key, value) }
            }
            val response = HttpStatement(builder, client).execute()
            val status = response.status.value
            // Integer division accepts every status from 200 to 299 (204 / 100 = 2). With
            // allowNotFound false, a 404 goes to the final error branch.
            if (status / 100 == 2 || (allowNotFound && status == 404)) {
                val body = response.bodyAsText()
                trySend(json.decodeFromString<List<EmployeeSkill>>(body))
            } else if (status == 401) {
                // Refresh the token and retry once on the versioned URL
                securityService.refreshToken()
                val retryToken = securityService.getToken()
                val retryBuilder = HttpRequestBuilder()
                // Re-reads the url and always adds the version prefix. Unlike the first request,
                // it sets no timeout and no custom headers.
                retryBuilder.url(settingsRepository.url + "api/v$apiVersion/" + path)
                retryBuilder.method = httpMethod
                data?.encodeToString(json)?.let { retryBuilder.setBody(it) }
                retryBuilder.headers {
                    append(HttpHeaders.ContentType, "application/json")
                    retryToken?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
                val retryResponse = HttpStatement(retryBuilder, client).execute()
                val retryStatus = retryResponse.status.value
                if (retryStatus / 100 != 2) {
                    // A second 401 is not retried and throws ApiException without the response
                    // body.
                    throw ApiException(retryStatus)
                }
                val body = retryResponse.bodyAsText()
                trySend(json.decodeFromString<List<EmployeeSkill>>(body))
            } else {
                throw ApiException(status, response.bodyAsText())
            }
            // Keeps the producer suspended until the collector cancels, because callbackFlow
            // throws if its block returns without awaitClose.
            awaitClose()
        }
    }
}
