/*
 * Reads and saves the employee notification settings over HTTP, with each call wrapped in a
 * callbackFlow that sends one request, emits the decoded settings and then waits in awaitClose
 * until the collector cancels. Both functions build the same request: the base URL from
 * settingsRepository plus "api/v1/" and the path, a JSON content type, a Bearer header when an
 * access token exists, and an X-Org-Id header when an org id is set. A 401 gets one token refresh
 * and a retry. Any other non-2xx status throws ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.notificationSettings.EmployeeNotificationSettings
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

class EmployeeNotificationSettingsPersonalApi: Api() {
    /**
     * The flow never completes on its own: after its single emission it stays suspended in
     * awaitClose, so a collector has to cancel it or take only the first value.
     */
    fun getEmployeeNotificationSettings(): Flow<EmployeeNotificationSettings> = callbackFlow {
        val path = "mobile/personal/employee-notification-settings/"
        // The base URL is joined to "api/v1/" with no separator, so it must end in a slash. For
        // example, "X/" gives "X/api/v1/mobile/personal/employee-notification-settings/".
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        var httpRequest = HttpStatement(
            builder = HttpRequestBuilder().apply {
                url("${baseUrl}api/v1/$path")
                method = HttpMethod.Get
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // When there is no token or no access_token, the request goes out with no
                    // Authorization header at all.
                    token?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            },
            client = client
        ).execute()
        // Integer division by 100 gives the status class. 200 and 204 give 2 and pass, while 302
        // gives 3 and 404 gives 4 and fail.
        if (httpRequest.status.value.div(100) != 2) {
            when (httpRequest.status.value) {
                401 -> {
                    // Retry once with a refreshed token, on the versioned URL
                    securityService.refreshToken()
                    val newToken = securityService.getToken()
                    val newHttpRequest = HttpStatement(
                        builder = HttpRequestBuilder().apply {
                            url("${settingsRepository.url}api/v1/$path")
                            method = HttpMethod.Get
                            headers {
                                append(HttpHeaders.ContentType, "application/json")
                                newToken?.rawData?.access_token?.let {
                                    append(HttpHeaders.Authorization, "Bearer $it")
                                }
                                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                            }
                        },
                        client = client
                    ).execute()
                    if (newHttpRequest.status.value.div(100) != 2) {
                        // This exception carries only the status code, not the response body.
                        throw ApiException(newHttpRequest.status.value)
                    } else {
                        // Putting the retry's response in httpRequest lets the shared decode step
                        // below read its body.
                        httpRequest = newHttpRequest
                    }
                }

                else -> throw ApiException(
                    responseCode = httpRequest.status.value,
                    responseBody = httpRequest.bodyAsText()
                )
            }
        }
        // The result of trySend is ignored. If the body does not match
        // EmployeeNotificationSettings, or is empty, decoding throws and the collector gets that
        // exception.
        trySend(json.decodeFromString<EmployeeNotificationSettings>(httpRequest.bodyAsText()))
        awaitClose()
    }

    /**
     * This works the same way as the read, but it POSTs the given settings as the body. The
     * server's reply is decoded as the saved settings.
     */
    fun saveEmployeeNotificationSettings(settings: EmployeeNotificationSettings): Flow<EmployeeNotificationSettings> = callbackFlow {
        val path = "mobile/personal/employee-notification-settings/"
        val baseUrl = settingsRepository.url
        val token = securityService.getToken()
        var httpRequest = HttpStatement(
            builder = HttpRequestBuilder().apply {
                url("${baseUrl}api/v1/$path")
                method = HttpMethod.Post
                // If encodeToString returns null, the POST is sent with no body.
                settings.encodeToString(json)?.let { setBody(it) }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    token?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    settingsRepository.orgId?.let { append("X-Org-Id", it) }
                }
            },
            client = client
        ).execute()
        if (httpRequest.status.value.div(100) != 2) {
            when (httpRequest.status.value) {
                401 -> {
                    // Retry once with a refreshed token, on the versioned URL
                    securityService.refreshToken()
                    val newToken = securityService.getToken()
                    val newHttpRequest = HttpStatement(
                        builder = HttpRequestBuilder().apply {
                            url("${settingsRepository.url}api/v1/$path")
                            method = HttpMethod.Post
                            // The retry builds a new request, so the settings are encoded again
                            // for its body.
                            settings.encodeToString(json)?.let { setBody(it) }
                            headers {
                                append(HttpHeaders.ContentType, "application/json")
                                newToken?.rawData?.access_token?.let {
                                    append(HttpHeaders.Authorization, "Bearer $it")
                                }
                                settingsRepository.orgId?.let { append("X-Org-Id", it) }
                            }
                        },
                        client = client
                    ).execute()
                    if (newHttpRequest.status.value.div(100) != 2) {
                        throw ApiException(newHttpRequest.status.value)
                    } else {
                        httpRequest = newHttpRequest
                    }
                }

                else -> throw ApiException(
                    responseCode = httpRequest.status.value,
                    responseBody = httpRequest.bodyAsText()
                )
            }
        }
        // The emitted value is what the server returned, which is not necessarily the settings
        // object that was passed in.
        trySend(json.decodeFromString<EmployeeNotificationSettings>(httpRequest.bodyAsText()))
        awaitClose()
    }
}
