/*
 * Fetches the organization's employee positions as a cold Flow that emits one decoded list per
 * collection. Each request sends a JSON content type, a bearer token when one exists and the org
 * id header when it is set. A 401 response triggers one token refresh and a single retry, and any
 * other status outside 2xx throws ApiException.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.dto.administration.Position
import io.ktor.client.plugins.timeout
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

class PositionsAdministrativeApi : Api() {

	fun getPositions(
	): Flow<List<Position>> {
		val path = "mobile/organization/employee-positions"
		val httpMethod = HttpMethod.Get
		val data: JsonCompatible<*>? = null
		val timeOutMillis: Long? = null
		val customHeaders: Map<String, String>? = null
		return callbackFlow {
			val versioned = true
			val allowNotFound = false
			val apiVersion = 1
			val baseUrl = settingsRepository.url
			val token = securityService.getToken()
			// With versioned true and apiVersion 1, a baseUrl of "base/" yields
			// "base/api/v1/mobile/organization/employee-positions", so baseUrl must end with a
			// slash.
			val requestUrl = baseUrl + (if (versioned) "api/v$apiVersion/" else "") + path
			val response = HttpStatement(HttpRequestBuilder().apply {
				url(requestUrl)
				method = httpMethod
				data?.encodeToString(json)?.let { body ->
					setBody(body)
				}
				timeOutMillis?.let { millis ->
					timeout { requestTimeoutMillis = millis }
				}
				headers {
					append(HttpHeaders.ContentType, "application/json")
					token?.rawData?.access_token?.let { accessToken ->
						append(HttpHeaders.Authorization, "Bearer $accessToken")
					}
					settingsRepository.orgId?.let { orgId ->
						append("X-Org-Id", orgId)
					}
					customHeaders?.forEach { (key, value) ->
						append(key, value)
					}
				}
			}, client).execute()
			val status = response.status.value
			// Integer division maps every status from 200 to 299 to 2. Because allowNotFound is
			// false here, a 404 falls through to the error branch.
			if (status / 100 == 2 || (allowNotFound && status == 404)) {
				trySend(json.decodeFromString<List<Position>>(response.bodyAsText()))
			} else if (status == 401) {
				// the token was rejected: refresh it and retry the request once
				securityService.refreshToken()
				val newToken = securityService.getToken()
				// The retry uses the refreshed token but sets no timeout or custom headers. Both
				// of those are null in this method anyway.
				val retryResponse = HttpStatement(HttpRequestBuilder().apply {
					url(requestUrl)
					method = httpMethod
					data?.encodeToString(json)?.let { body ->
						setBody(body)
					}
					headers {
						append(HttpHeaders.ContentType, "application/json")
						newToken?.rawData?.access_token?.let { accessToken ->
							append(HttpHeaders.Authorization, "Bearer $accessToken")
						}
						settingsRepository.orgId?.let { orgId ->
							append("X-Org-Id", orgId)
						}
					}
				}, client).execute()
				val retryStatus = retryResponse.status.value
				// A second failure, including another 401, throws without any further refresh.
				if (retryStatus / 100 != 2) {
					throw ApiException(retryStatus)
				}
				trySend(json.decodeFromString<List<Position>>(retryResponse.bodyAsText()))
			} else {
				throw ApiException(status, response.bodyAsText())
			}
			// callbackFlow requires this suspension. Without it the block would return and the
			// flow would fail instead of staying open until the collector cancels.
			awaitClose()
		}
	}
}
