/*
 * Fetches employee statistics from the server and delivers the decoded result through a Flow.
 * getStatistics builds each request with buildRequest, runs it on the client, and on a 401
 * refreshes the token and sends the request one more time before decoding the body. buildRequest
 * encodes the payload as JSON and adds the content type, bearer token and organization headers.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.employeeReport.EmployeeStatisticsRequest
import com.calvotor.lite.shared.network.dto.administration.employeeReport.EmployeeStatisticsResponse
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
import kotlinx.serialization.serializer

class StatisticsAdministrativeApi : Api() {

    /**
     * Статистика по сотрудникам
     */
    fun getStatistics(request: EmployeeStatisticsRequest): Flow<EmployeeStatisticsResponse> = callbackFlow {
        // The URL is plain concatenation, so baseUrl must end with a slash; the result is baseUrl
        // + "api/v1/mobile/organization/employee-record".
        val path = "mobile/organization/employee-record"
        val method = HttpMethod.Post
        val apiVersion = 1
        val baseUrl = settingsRepository.url
        val token: SecurityToken? = securityService.getToken()
        val response = HttpStatement(
            buildRequest(baseUrl + "api/v$apiVersion/" + path, method, request, token),
            client
        ).execute()
        val status = response.status.value
        // Integer division by 100 treats every 2xx as success: 204 / 100 = 2 passes, while 302 /
        // 100 = 3 fails.
        val body: String = if (status / 100 != 2) {
            // Only a 401 leads to a retry; any other failing status throws at once with the
            // response body attached.
            if (status == 401) {
                // Refresh the token and retry the request once
                securityService.refreshToken()
                val refreshedToken: SecurityToken? = securityService.getToken()
                val retryResponse = HttpStatement(
                    buildRequest(baseUrl + "api/v$apiVersion/" + path, method, request, refreshedToken),
                    client
                ).execute()
                val retryStatus = retryResponse.status.value
                if (retryStatus / 100 != 2) {
                    // A failed retry throws with the status only, without the response body.
                    throw ApiException(retryStatus)
                }
                retryResponse.bodyAsText()
            } else {
                throw ApiException(status, response.bodyAsText())
            }
        } else {
            response.bodyAsText()
        }
        // One decoded value is emitted; an exception thrown above reaches the collector instead.
        trySend(json.decodeFromString(json.serializersModule.serializer<EmployeeStatisticsResponse>(), body))
        // callbackFlow requires awaitClose; without it the flow fails when the block returns. Here
        // it keeps the flow open until the collector cancels.
        awaitClose()
    }

    private fun buildRequest(
        requestUrl: String,
        method: HttpMethod,
        data: JsonCompatible<*>?,
        token: SecurityToken?
    ): HttpRequestBuilder = HttpRequestBuilder().apply {
        url(requestUrl)
        this.method = method
        // A body is set only when data is present and encodes to a non-null string; otherwise the
        // request has no body.
        if (data != null) {
            val encoded = data.encodeToString(json)
            if (encoded != null) {
                setBody(encoded)
            }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            // The Authorization header is skipped whenever the token or its access_token is null.
            token?.rawData?.access_token?.let { accessToken ->
                append(HttpHeaders.Authorization, "Bearer $accessToken")
            }
            // The X-Org-Id header is added only when an organization id is stored in the settings.
            settingsRepository.orgId?.let { orgId ->
                append("X-Org-Id", orgId)
            }
        }
    }
}
