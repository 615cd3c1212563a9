/*
 * Sends one authenticated HTTP request from inside a coroutine producer, decodes a successful body
 * as AccessFoulsResponse, offers it to the channel and then suspends until the channel closes.
 * collectGps takes the base URL, token and org id from the api object, builds the request through
 * a local helper and reads the body through a local extension. A 401 refreshes the token once and
 * repeats the request; a failed retry, or any other status outside 200..299, throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.AccessFoulsResponse

import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString

class FoulsGpsFlowBlock(
  private val api: Api,
  private val path: String,
  private val httpMethod: HttpMethod,
  private val data: JsonCompatible<*>?,
  private val multipartRequest: MultipartRequest<*>?,
  private val timeOutMillis: Long?,
  private val apiVersion: Int,
) {
  suspend fun ProducerScope<AccessFoulsResponse>.collectGps() {
    val baseUrl = api.settingsRepository.url
    // A var, because after a refresh it is read again so the retry carries the new access token.
    var token = api.securityService.getToken()
    suspend fun request(
      url: String,
      timeoutMillis: Long?,
      headerBlock: HeadersBuilder.() -> Unit
    ): HttpResponse = api.client.request {
      this.url(url)
      method = httpMethod
      // The multipart body takes precedence; data is encoded only when multipartRequest is null.
      if (multipartRequest != null) {
        // A null result sends NullBody typed as multipart form data, and ready OutgoingContent is
        // sent as it is with no body type. Any other value goes through setBody.
        when (val body = api.prepareMultipartBody(multipartRequest)) {
          null -> {
            this.body = NullBody
            bodyType = typeInfo<MultiPartFormDataContent>()
          }
          is OutgoingContent -> {
            this.body = body
            bodyType = null
          }
          else -> {
            setBody(body)
          }
        }
      } else if (data != null) {
        // If encoding yields null, the request carries no body.
        data.encodeToString(api.json)?.let { setBody(it) }
      }

      // With a null timeout, the client's own timeout settings apply.
      timeoutMillis?.let {
        timeout {
          requestTimeoutMillis = it
        }
      }

      headers(headerBlock)
    }

    // Decodes the response body and hands it to the flow
    suspend fun HttpResponse.onSuccess() {
      val text = bodyAsText()
      val json: StringFormat = api.json
      // trySend does not suspend; if the channel cannot take the value, it is dropped without an
      // error.
      trySend(json.decodeFromString<AccessFoulsResponse>(text))
    }

    // No separator is added after the base URL, so it must end with a slash: apiVersion 2 and path
    // "fouls" give "<base>api/v2/fouls".
    var response = request("${baseUrl}api/v$apiVersion/$path", timeOutMillis) {
      append(HttpHeaders.ContentType, "application/json")
      // The Authorization header is added only when both the token and its access_token are
      // non-null.
      token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
      api.settingsRepository.orgId?.let {
        append("X-Org-Id", it)
      }
    }

    when (response.status.value) {
      in 200..299 -> response.onSuccess()
      401 -> {
        // There is only one refresh, so a second 401 reaches the inner else branch and throws
        // without the body text.
        api.securityService.refreshToken()
        token = api.securityService.getToken()

        // The retry goes to the same versioned path and applies the same timeout
        response = request("${baseUrl}api/v$apiVersion/$path", timeOutMillis) {
          append(HttpHeaders.ContentType, "application/json")
          token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
          api.settingsRepository.orgId?.let {
            append("X-Org-Id", it)
          }
        }

        when (response.status.value) {
          in 200..299 -> response.onSuccess()
          else -> throw ApiException(response.status.value)
        }
      }
      else -> throw ApiException(response.status.value, response.bodyAsText())
    }
    // Keeps the producer suspended after it sends, until the consumer cancels or the channel is
    // closed.
    awaitClose()
  }
}
