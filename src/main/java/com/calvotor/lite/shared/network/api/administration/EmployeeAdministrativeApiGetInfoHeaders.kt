/*
 * Function object that fills a Ktor HeadersBuilder with a JSON content type, a bearer
 * Authorization header when the token holds an access token, an X-Org-Id header when one is
 * configured, and then any caller-supplied headers.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class EmployeeAdministrativeApiGetInfoHeaders(
  private val token: SecurityToken?,
  private val api: Api,
  private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {
  override fun invoke(headers: HeadersBuilder) {
    headers.append(HttpHeaders.ContentType, "application/json")
    run {
      token?.let { token ->
        token.rawData?.let { rawData ->
          rawData.access_token?.let { access_token ->
            headers.append(HttpHeaders.Authorization, "Bearer $access_token")
          }
        }
      }
    }
    api.settingsRepository.orgId?.let {
      headers.append("X-Org-Id", it)
    }
    // The custom headers are appended last, and append adds values instead of replacing them, so a
    // custom Authorization header adds a second value.
    customHeaders?.forEach { (headerName, headerValue) ->
      headers.append(headerName, headerValue)
    }
  }
}
