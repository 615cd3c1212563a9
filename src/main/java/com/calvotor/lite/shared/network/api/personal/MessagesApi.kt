/*
 * Wraps the personal messages endpoints, each call returning a cold Flow that does its HTTP work
 * only when collected. The two page fetchers build a JSON POST with the stored base URL, an
 * optional bearer token and an optional X-Org-Id header. On a 401 they refresh the token and
 * repeat the request once before failing with ApiException. Sending and marking read are delegated
 * to the inherited requestResponseLessFlow helper.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.VoidResponse
import com.calvotor.lite.shared.network.dto.administration.MessagesCreateRequest
import com.calvotor.lite.shared.network.dto.personal.MessagesRequest
import com.calvotor.lite.shared.network.dto.personal.MessagesResponse
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString
import kotlinx.uuid.UUID

class MessagesApi : Api() {
    /**
     * Fetches one page of incoming messages and emits a single decoded MessagesResponse.
     */
    fun getIncomingMessagesPage(request: MessagesRequest): Flow<MessagesResponse> = callbackFlow {
        val baseUrl = settingsRepository.url
        var token = securityService.getToken()
        var response = client.post {
            url("${baseUrl}api/v1/mobile/personal/messages/page")
            contentType(ContentType.Application.Json)
            // If encodeToString yields null, the POST goes out with no body at all.
            request.encodeToString(json)?.let { setBody(it) }
            // With no token or access_token the request carries no Authorization header; likewise
            // a null orgId omits X-Org-Id.
            token?.rawData?.access_token?.let { this.bearerAuth(it) }
            settingsRepository.orgId?.let {
                header("X-Org-Id", it)
            }
        }

        if (!response.status.isSuccess()) {
            // Only status 401 gets a second attempt; every other failure status goes to the else
            // branch.
            if (response.status.value == 401) {
                // Token expired: refresh it and retry once
                securityService.refreshToken()
                token = securityService.getToken()
                response = client.post {
                    // The retry re-reads settingsRepository.url instead of reusing baseUrl, so a
                    // URL changed in between is picked up.
                    url("${settingsRepository.url}api/v1/mobile/personal/messages/page")
                    contentType(ContentType.Application.Json)
                    request.encodeToString(json)?.let { setBody(it) }
                    token?.rawData?.access_token?.let { this.bearerAuth(it) }
                    settingsRepository.orgId?.let {
                        header("X-Org-Id", it)
                    }
                }

                // There is no third attempt, and this exception carries only the status code, not
                // the response body.
                if (!response.status.isSuccess())
                    throw ApiException(response.status.value)
            } else {
                // Non-401 failures keep the body text so callers can see the server's message.
                throw ApiException(
                    response.status.value,
                    response.bodyAsText(),
                )
            }
        }

        // The body is decoded only after a success on either the first or the retried call.
        trySend(json.decodeFromString<MessagesResponse>(response.bodyAsText()))
        // awaitClose keeps the flow open after its one value until the collector cancels, so
        // collectors should use first() or cancel explicitly.
        awaitClose()
    }

    /**
     * Same request, retry and emission sequence as the incoming page, but posts to outgoing-page.
     */
    fun getOutgoingMessagesPage(request: MessagesRequest): Flow<MessagesResponse> = callbackFlow {
        val baseUrl = settingsRepository.url
        var token = securityService.getToken()
        var response = client.post {
            url("${baseUrl}api/v1/mobile/personal/messages/outgoing-page")
            contentType(ContentType.Application.Json)
            request.encodeToString(json)?.let { setBody(it) }
            token?.rawData?.access_token?.let { this.bearerAuth(it) }
            settingsRepository.orgId?.let {
                header("X-Org-Id", it)
            }
        }

        if (!response.status.isSuccess()) {
            if (response.status.value == 401) {
                // Token expired: refresh it and retry once
                securityService.refreshToken()
                token = securityService.getToken()
                response = client.post {
                    url("${settingsRepository.url}api/v1/mobile/personal/messages/outgoing-page")
                    contentType(ContentType.Application.Json)
                    request.encodeToString(json)?.let { setBody(it) }
                    token?.rawData?.access_token?.let { this.bearerAuth(it) }
                    settingsRepository.orgId?.let {
                        header("X-Org-Id", it)
                    }
                }

                if (!response.status.isSuccess())
                    throw ApiException(response.status.value)
            } else {
                throw ApiException(
                    response.status.value,
                    response.bodyAsText(),
                )
            }
        }

        trySend(json.decodeFromString<MessagesResponse>(response.bodyAsText()))
        awaitClose()
    }

    /**
     * Passes the path fragment, POST and the request as body to the base helper.
     */
    fun sendMessages(request: MessagesCreateRequest): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/personal/messages",
            HttpMethod.Post,
            request,
        )

    /**
     * The message id travels in the path, so null is passed as the body.
     */
    fun readMessage(id: UUID): Flow<VoidResponse> =
        requestResponseLessFlow(
            "mobile/personal/messages/read/${id}",
            HttpMethod.Post,
            null,
        )
}
