/*
 * Fetches a list of employees from the server and hands it to a coroutine producer channel as one
 * value. A JSON request is built from the stored base URL, a versioned prefix and the given path,
 * with an optional body, timeout, bearer token and organization header, and is then executed. A
 * 2xx body is decoded as a list of Employee. A 401 triggers one token refresh and a rebuilt
 * request, and any other status raises ApiException. After sending, the producer stays suspended
 * until the channel is closed.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.Employee
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

internal suspend fun ProducerScope<List<Employee>>.employeesBirthdaysProducer(
    api: Api,
    path: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?
) {
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val client = api.client
    val useApiVersion = true
    val apiVersion = 1
    val acceptNotFound = false
    // With useApiVersion true and apiVersion 1 the prefix is "api/v1/". A path
    // "employees/birthdays" therefore becomes baseUrl + "api/v1/employees/birthdays", so baseUrl
    // needs a trailing slash for the pieces to join.
    val apiPrefix = if (useApiVersion) "api/v$apiVersion/" else ""
    val statement = client.prepareRequest {
        url(baseUrl + "$apiPrefix$path")
        this.method = httpMethod
        // The body is set only when data is non-null, and it is encoded with the Api's Json
        // instance.
        data?.encodeToString(api.json)?.let { body ->
            setBody(body)
        }
        timeOutMillis?.let { millis ->
            timeout {
                requestTimeoutMillis = millis
            }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            // Authorization is added only when the token, its rawData and access_token are all
            // non-null; otherwise the request goes out without it.
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let {
                append("X-Org-Id", it)
            }
        }
    }

    val response = statement.execute()
    val statusCode = response.status.value
    val text = when {
        statusCode in 200..299 -> {
            response.bodyAsText()
        }

        // Because acceptNotFound is false, a 404 does not match here and reaches the error branch
        // below.
        acceptNotFound && statusCode == HttpStatusCode.NotFound.value -> {
            response.bodyAsText()
        }

        statusCode == HttpStatusCode.Unauthorized.value -> {
            // Refresh the token and retry the request once
            api.securityService.refreshToken()
            // The token and client are read again after the refresh so that the rebuilt request
            // carries the new access token.
            val newToken = api.securityService.getToken()
            val newClient = api.client
            val statement = newClient.prepareRequest {
                url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                this.method = httpMethod
                data?.encodeToString(api.json)?.let { body ->
                    setBody(body)
                }
                timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    newToken?.rawData?.access_token?.let {
                        append(HttpHeaders.Authorization, "Bearer $it")
                    }
                    api.settingsRepository.orgId?.let {
                        append("X-Org-Id", it)
                    }
                }
            }
            val secondResponse = statement.execute()
            val code = secondResponse.status.value
            // There is only one retry. Any non-2xx status on the second response, including
            // another 401, throws ApiException with the code alone.
            when (code) {
                in 200..299 -> {
                    secondResponse.bodyAsText()
                }

                else -> {
                    throw ApiException(code)
                }
            }
        }

        else -> {
            // For any other status the error body is read and passed along with the code.
            val errorText = response.bodyAsText()
            throw ApiException(statusCode, errorText)
        }
    }
    // trySend does not suspend. If the text is not a JSON array matching Employee,
    // decodeFromString throws and nothing is sent.
    this@employeesBirthdaysProducer.trySend(api.json.decodeFromString(text))
    // This keeps the producer alive until the consumer closes the channel or the scope is
    // cancelled, so the single list is its only emission.
    awaitClose { }
}
