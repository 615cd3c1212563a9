/*
 * Makes one HTTP call under the API's "api/v1/" path, decodes a successful JSON reply into a list
 * of Group, sends it into the enclosing producer channel, and then suspends until that channel
 * closes. Each request takes its base URL, token and org id from the Api object at the moment it
 * is built. A 401 leads to one token refresh and a single rebuilt retry, while any other non-2xx
 * status throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.Group
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

internal suspend fun ProducerScope<List<Group>>.sendGroups(
  api: Api, path: String, httpMethod: HttpMethod, data: JsonCompatible<*>?, timeOutMillis: Long?
) {
  // The cast gives access to decodeFromString with an explicit serializer, and it throws
  // ClassCastException if api.json is not a StringFormat.
  val json = api.json as StringFormat
  val baseUrl = api.settingsRepository.url
  val securityToken = api.securityService.getToken()
  val ktorHttpResponse = api.client.prepareRequest {
    // The parts are joined as plain strings, so baseUrl must end with "/": a path of "groups"
    // gives a URL ending in "/api/v1/groups".
    url(baseUrl + "api/v1/" + path)
    method = httpMethod
    data?.let {
      // When encoding returns null, the request goes out with no body.
      it.encodeToString(api.json)?.let { str ->
        setBody(str)
      }
    }
    timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
    headers {
      append(HttpHeaders.ContentType, "application/json")
      securityToken?.rawData?.access_token?.let { accessToken ->
        append(HttpHeaders.Authorization, "Bearer $accessToken")
      }
      api.settingsRepository.orgId?.let {
        append("X-Org-Id", it)
      }
    }
  }.execute()
  when (val statusCode = ktorHttpResponse.status.value) {
    in 200..299 -> trySend(
      json.decodeFromString(
        json.serializersModule.serializer<List<Group>>(), ktorHttpResponse.bodyAsText()
      )
    )
    401 -> {
      // Refresh the token and retry the request once
      api.securityService.refreshToken()
      // The token is read again after the refresh so that the retry carries the new access token
      // rather than the one that was rejected.
      val securityToken2 = api.securityService.getToken()
      val ktorHttpResponse2 = api.client.prepareRequest {
        url(api.settingsRepository.url + "api/v1/" + path)
        method = httpMethod
        data?.let {
          it.encodeToString(api.json)?.let { str ->
            setBody(str)
          }
        }
        timeOutMillis?.let { millis -> timeout { requestTimeoutMillis = millis } }
        headers {
          append(HttpHeaders.ContentType, "application/json")
          securityToken2?.rawData?.access_token?.let { accessToken ->
            append(HttpHeaders.Authorization, "Bearer $accessToken")
          }
          api.settingsRepository.orgId?.let {
            append("X-Org-Id", it)
          }
        }
      }.execute()
      // A failing retry throws ApiException with only the status code, so a second 401 is not
      // retried.
      when (val statusCode = ktorHttpResponse2.status.value) {
        in 200..299 -> trySend(
          json.decodeFromString(
            json.serializersModule.serializer<List<Group>>(), ktorHttpResponse2.bodyAsText()
          )
        )
        else -> throw ApiException(statusCode)
      }
    }
    else -> throw ApiException(statusCode, ktorHttpResponse.bodyAsText())
  }
  // This keeps the producer alive after its single emission until the channel is closed or the
  // collector cancels.
  awaitClose()
}
