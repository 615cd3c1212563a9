/*
 * Runs one authenticated employee-information request and sends the decoded EmployeeInfoResponse
 * into a producer channel. getInfoDataRequest builds the versioned URL, body, optional timeout and
 * token headers, and on a 401 refreshes the token and repeats the request once. setRequestBody
 * picks multipart form content over a JSON-encoded body. The producer then stays open until its
 * channel closes.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.EmployeeInfoResponse
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

/**
 * Must run inside a producer such as channelFlow, because it suspends in awaitClose after sending.
 */
internal suspend fun ProducerScope<EmployeeInfoResponse>.getInfoDataRequest(
    api: Api,
    path: String,
    httpMethod: HttpMethod = HttpMethod.Get,
    data: JsonCompatible<*>? = null,
    multipartRequest: MultipartRequest<*>? = null,
    timeOutMillis: Long? = null,
    apiVersion: Int
) {
    val baseUrl = api.settingsRepository.url
    val token = api.securityService.getToken()
    val client = api.client
    val response = HttpStatement(
        HttpRequestBuilder().apply {
            // With apiVersion 2 and path "employee", the stored base URL gets "api/v2/employee"
            // appended directly, with no separator added.
            url(baseUrl + "api/v" + apiVersion + "/" + path)
            method = httpMethod
            setRequestBody(this, api, data, multipartRequest)
            timeOutMillis?.also {
                timeout {
                    requestTimeoutMillis = it
                }
            }
            headers(EmployeeAdministrativeApiGetInfoTokenHeaders(token, api))
        },
        client
    ).execute()
    if (response.status.value == 401) {
        // Refresh the token and retry once, on the versioned URL, with the same timeout
        api.securityService.refreshToken()
        val token2 = api.securityService.getToken()
        val httpResponse = HttpStatement(
            HttpRequestBuilder().apply {
                url(api.settingsRepository.url + "api/v$apiVersion/" + path)
                method = httpMethod
                setRequestBody(this, api, data, multipartRequest)
                timeOutMillis?.also { timeout { requestTimeoutMillis = it } }
                headers(EmployeeAdministrativeApiGetInfoTokenHeaders(token2, api))
            },
            api.client
        ).execute()
        // Integer division accepts every 2xx: 204 / 100 is 2 and passes, while 401 or 500 give 4
        // or 5 and throw, so a second 401 is not retried.
        if (httpResponse.status.value / 100 != 2) {
            throw ApiException(httpResponse.status.value)
        }
        val responseText = httpResponse.bodyAsText()
        val responseObject = api.json.decodeFromString<EmployeeInfoResponse>(responseText)
        // trySend does not suspend and its result is ignored.
        trySend(responseObject)
    } else {
        if (response.status.value / 100 != 2) {
            throw ApiException(response.status.value, response.bodyAsText())
        }
        val responseText = response.bodyAsText()
        val responseObject = api.json.decodeFromString<EmployeeInfoResponse>(
            responseText
        )
        trySend(responseObject)
    }
    // Suspends until the collector cancels or the channel closes, so the function returns only
    // then.
    awaitClose()
}

@OptIn(InternalAPI::class)
private fun setRequestBody(
    it: HttpRequestBuilder,
    api: Api,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?
) {
    // Multipart wins: data is ignored whenever multipartRequest is non-null.
    if (multipartRequest != null) {
        val formData = api.prepareMultipartBody(multipartRequest)
        // A null form still marks the body type as multipart while sending no content.
        if (formData == null) {
            it.setBody(NullBody)
            it.bodyType = typeInfo<MultiPartFormDataContent>()
        } else {
            when (formData) {
                is OutgoingContent -> {
                    // OutgoingContent is sent as is, so no body type is recorded.
                    it.setBody(formData)
                    it.bodyType = null
                }
                else -> {
                    it.setBody(formData)
                    it.bodyType = typeInfo<MultiPartFormDataContent>()
                }
            }
        }
    } else {
        // With null data, or an encoding that returns null, no body is set.
        data?.encodeToString(api.json)?.let { body ->
            it.setBody(body)
        }
    }
}
