/*
 * Sends one authenticated JSON request to the server's api/v1 endpoint and emits the decoded
 * employee list into the caller's producer channel. The request is built from the settings base
 * URL, an optionally encoded body, an optional timeout, a bearer token and an org header, then
 * executed once. A 2xx response is decoded, sent, and the producer then suspends until the channel
 * closes. A 401 triggers one token refresh and rebuilt retry, and any other status ends in an
 * ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.Employee
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.serializer

internal suspend fun ProducerScope<List<Employee>>.produceEmployees(
    api: Api,
    path: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long? = null
) {
    val json = api.json
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val request = HttpRequestBuilder().apply {
        // The base URL is joined without a separator, so it must end with a slash: a base of "x/"
        // and path "staff" give "x/api/v1/staff".
        url("${baseUrl}api/v1/$path")
        method = httpMethod
        // The body is set only when data is non-null; the inner json here is the encoded string,
        // shadowing the Json instance.
        data?.encodeToString(api.json)?.let { json ->
            setBody(json)
            bodyType = typeInfo<String>()
        }
        timeOutMillis?.let {
            timeout {
                requestTimeoutMillis = it
            }
        }
        headers {
            append(HttpHeaders.ContentType, "application/json")
            // With no token or no access_token, the request goes out without an Authorization
            // header.
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let {
                append("X-Org-Id", it)
            }
        }
    }
    val statement = HttpStatement(request, api.client)
    val response = statement.execute()
    val code = response.status.value
    when {
        // Integer division admits the whole 200–299 range, so 204 / 100 == 2 while 301 / 100 == 3.
        code / 100 == 2 -> {
            val body = response.bodyAsText()
            trySend(json.decodeFromString(json.serializersModule.serializer<List<Employee>>(), body))
            // Exactly one list is sent, and the producer then stays suspended until the consumer
            // cancels or the channel is closed.
            awaitClose {}
        }
        code == 401 -> {
            // Refresh the token and retry once, on the versioned URL, with the same timeout
            api.securityService.refreshToken()
            // The token is read again after the refresh, so the retry carries the new access
            // token.
            val newToken = api.securityService.getToken()
            val newRequest = HttpRequestBuilder().apply {
                url("${api.settingsRepository.url}api/v1/$path")
                method = httpMethod
                data?.encodeToString(api.json)?.let { json ->
                    setBody(json)
                    bodyType = typeInfo<String>()
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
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
            val newStatement = HttpStatement(newRequest, api.client)
            val newResponse = newStatement.execute()
            val newCode = newResponse.status.value
            if (newCode / 100 == 2) {
                val body = newResponse.bodyAsText()
                trySend(json.decodeFromString(json.serializersModule.serializer<List<Employee>>(), body))
                awaitClose {}
            } else {
                // Unlike the first failure path, this exception carries only the status code, not
                // the response body.
                throw ApiException(newCode)
            }
        }
        else -> {
            val body = response.bodyAsText()
            throw ApiException(code, body)
        }
    }
}
