/*
 * Builds the same default headers as the event-types variant: a JSON content type, an optional
 * bearer token and an optional X-Org-Id. It then adds any pairs the caller supplies, and a null
 * map adds nothing.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class GetTimeCalendarEventsHeaders(private val token: SecurityToken?, private val api: Api,
                                            private val customHeaders: Map<String,String>?
): (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }
        api.settingsRepository.orgId?.let { headers.append("X-Org-Id", it) }
        // Custom pairs are appended after the defaults, so a repeated name adds a second value
        // instead of replacing the first.
        customHeaders?.forEach { headers.append(it.key,it.value) }
    }
}
