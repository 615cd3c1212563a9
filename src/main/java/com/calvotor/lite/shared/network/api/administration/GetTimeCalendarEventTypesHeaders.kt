/*
 * Supplies the headers for an event-types request as a function object for execute: a JSON content
 * type, a bearer token when an access token is present, and X-Org-Id when an organisation id is
 * configured.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class GetTimeCalendarEventTypesHeaders(private val token: SecurityToken?, private val api: Api): (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }
        api.settingsRepository.orgId?.let { headers.append("X-Org-Id", it) }
    }
}
