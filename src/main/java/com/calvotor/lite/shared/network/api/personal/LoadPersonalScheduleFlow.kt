/*
 * Sends one HTTP request for the personal schedule and emits the decoded response into a producer
 * channel. The URL joins the settings base URL, a version segment and the relative path. The body
 * is multipart or JSON, and the headers come from PersonalScheduleHeaders. A 401 refreshes the
 * token and retries once, while other non-2xx statuses throw ApiException.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.personal.MobilePersonalTimeScheduleDataResponse

import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.decodeFromString

@Suppress("LongParameterList")
internal suspend fun ProducerScope<MobilePersonalTimeScheduleDataResponse>.loadPersonalScheduleFlow(
    api: Api,
    url: String,
    httpMethod: HttpMethod,
    data: JsonCompatible<*>?,
    multipartRequest: MultipartRequest<*>?,
    timeOutMillis: Long?,
    apiVersion: Int
) {

    val targetUrl = api.settingsRepository.url
    // This is a var because the 401 branch replaces it with the refreshed token before the retry.
    var token = api.securityService.getToken()
    // Request options: the API version goes into the path, a 404 body is not decoded
    val withApiVersion = true
    val decodeNotFound = false

    // The parts are joined with no separator, so base B, apiVersion 2 and url "x" give B +
    // "api/v2/x".
    val response = api.client.request(targetUrl + (if (withApiVersion) "api/v$apiVersion/" else "") + url) {
        method = httpMethod
        // Multipart takes precedence over data, and when both are null no body is set.
        if (multipartRequest != null) {
            setBody(api.prepareMultipartBody(multipartRequest))
        } else if (data != null) {
            // If encoding yields null, the request goes out without a body.
            data.encodeToString(api.json)?.let {
                setBody(it)
            }
        }
        // A null timeout leaves the client's own timeout settings unchanged.
        timeOutMillis?.let {
            timeout {
                requestTimeoutMillis = it
            }
        }
        // A null token is passed through, and the headers then omit Authorization.
        token.run {
            headers(
                PersonalScheduleHeaders(this, api)
            )
        }
    }
    val status = response.status.value
    // The branches are checked in order, so any 2xx status is read before the 401 case is
    // considered.
    val text = when {
        status in 200..299 -> response.bodyAsText()
        decodeNotFound && status == 404 -> response.bodyAsText()
        status == 401 -> {
            // The token must be re-read after the refresh, otherwise the retry would carry the
            // rejected token.
            api.securityService.refreshToken()
            token = api.securityService.getToken()

            // Single retry with the refreshed token: same version prefix, same timeout
            val retryResponse = api.client.request(api.settingsRepository.url + "api/v$apiVersion/" + url) {
                method = httpMethod

                if (multipartRequest != null) {
                    setBody(api.prepareMultipartBody(multipartRequest))
                } else if (data != null) {
                    data.encodeToString(api.json)?.let {
                        setBody(it)
                    }
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                token.run {
                    headers(
                        PersonalScheduleHeaders(this, api)
                    )
                }
            }
            // A failed retry throws with the status only, without the response body.
            if (retryResponse.status.value !in 200..299)
                throw ApiException(retryResponse.status.value)
            retryResponse.bodyAsText()
        }
        else -> { throw ApiException(status, response.bodyAsText()) }
    }
    // Exactly one value is sent, and a body that does not match the DTO makes decoding throw
    // before anything is sent.
    trySend(api.json.decodeFromString<MobilePersonalTimeScheduleDataResponse>(text))
    // Suspends until the channel is closed or the producer scope is cancelled.
    awaitClose()
}
