/*
 * Fetches a list of employees over HTTP and emits it once into a producer channel. The request URL
 * is the settings base URL plus "api/v1/" and the path. The request carries a JSON content type,
 * an optional bearer token, an optional X-Org-Id header, an optional JSON body and an optional
 * timeout. On 401 the token is refreshed and the request is retried once. A 2xx body is decoded
 * and sent. Any other outcome throws ApiException.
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
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * As a ProducerScope extension it returns only after the scope's channel is closed or its
 * coroutine is cancelled.
 */
internal suspend fun ProducerScope<List<Employee>>.produceNoShiftsEmployees(
    api: Api,
    path: String,
    method: HttpMethod,
    data: JsonCompatible<*>?,
    timeOutMillis: Long?
) {
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()

    // The first request goes to the versioned endpoint
    val builder = HttpRequestBuilder()
    // Plain concatenation, so the base URL needs a trailing slash, or "api/v1/" is joined onto its
    // last segment.
    builder.url(baseUrl + "api/v1/" + path)
    builder.method = method

    data?.encodeToString(api.json)?.let {
        builder.setBody(it)
    }

    timeOutMillis?.let {
        builder.timeout {
            this.requestTimeoutMillis = it
        }
    }

    builder.headers {
        append(HttpHeaders.ContentType, "application/json")
        // Authorization is left out when there is no token or it has no access token.
        token?.rawData?.access_token?.let {
            append(HttpHeaders.Authorization, "Bearer $it")
        }
        api.settingsRepository.orgId?.let {
            this.append("X-Org-Id", it)
        }
    }

    var response = HttpStatement(builder, api.client).execute()
    var bodyValue = response.status.value

    val body = when {
        bodyValue in (200..299) -> {
            response.bodyAsText()
        }

        // After refreshing, the whole request is rebuilt with the new token's header.
        bodyValue == 401 -> {
            api.securityService.refreshToken()
            val updatedToken = api.securityService.getToken()

            // Retry once with the refreshed token
            val retryBuilder = HttpRequestBuilder()
            retryBuilder.url(api.settingsRepository.url + "api/v1/" + path)
            retryBuilder.method = method

            data?.encodeToString(api.json)?.let {
                retryBuilder.setBody(it)
            }

            timeOutMillis?.let { retryBuilder.timeout { this.requestTimeoutMillis = it } }
            retryBuilder.headers {
                append(HttpHeaders.ContentType, "application/json")
                updatedToken?.rawData?.access_token?.let {
                    append(HttpHeaders.Authorization, "Bearer $it")
                }
                api.settingsRepository.orgId?.let {
                    this.append("X-Org-Id", it)
                }
            }

            response = HttpStatement(retryBuilder, api.client).execute()
            bodyValue = response.status.value
            if (bodyValue in (200..299)) {
                response.bodyAsText()
            } else {
                // A second failure, including another 401, throws with only the status code and
                // makes no further retry.
                throw ApiException(bodyValue)
            }
        }

        else -> {
            // Any non-2xx status other than 401 fails at once and carries the response text.
            throw ApiException(bodyValue, response.bodyAsText())
        }
    }

    // A serialization error while decoding propagates out of the producer.
    trySend(api.json.decodeFromString<List<Employee>>(body))
    // Keeps the producer open after the single emission until the collector cancels or closes it.
    awaitClose {}
}
