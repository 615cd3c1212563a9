/*
 * Function object that fills a Ktor HeadersBuilder with a JSON content type, a bearer
 * Authorization header and, when configured, an X-Org-Id header.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class EmployeeAdministrativeApiGetInfoTokenHeaders(
  private val token: SecurityToken?,
  private val api: Api
) : (HeadersBuilder) -> Unit {
  override fun invoke(headers: HeadersBuilder) {
    headers.append(HttpHeaders.ContentType, "application/json")
    run {
      // Authorization is added only when the token, its rawData and its access_token are all
      // non-null.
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
  }
}
