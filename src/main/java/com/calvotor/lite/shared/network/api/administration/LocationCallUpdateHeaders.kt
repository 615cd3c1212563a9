/*
 * Fills a Ktor HeadersBuilder for a location-call request: it always sets a JSON content type, and
 * adds bearer authorization and X-Org-Id only when their values are non-null.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

public class LocationCallUpdateHeaders(private val token: SecurityToken?, private val api: Api) : (HeadersBuilder) -> Unit {
    override fun invoke(httpBuilder: HeadersBuilder) {
        httpBuilder.append(HttpHeaders.ContentType, "application/json")
        // A null token, raw data or access token leaves the request without an Authorization
        // header.
        token?.rawData?.access_token?.let {
            httpBuilder.append(HttpHeaders.Authorization, "Bearer $it")
        }
        api.settingsRepository.orgId?.let {
            httpBuilder.append("X-Org-Id", it)
        }

    }
}
