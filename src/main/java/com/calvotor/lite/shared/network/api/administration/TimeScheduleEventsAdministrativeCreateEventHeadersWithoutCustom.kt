/*
 * Does the same header work as the variant that takes custom headers, minus the extras map. It
 * sets a JSON content type, a bearer token when one is present, and the organization id header
 * when settings hold one.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

@Suppress("FunctionName", "ClassName")
class TimeScheduleEventsAdministrativeCreateEventHeadersWithoutCustom(
    private val token: SecurityToken?,
    private val api: Api,
) : Function1<HeadersBuilder, Unit> {
    override fun invoke(builder: HeadersBuilder) {
        builder.append(HttpHeaders.ContentType, "application/json")
        val accessToken = token?.rawData?.access_token
        if (accessToken != null) {
            builder.append(HttpHeaders.Authorization, "Bearer $accessToken")
        }
        // X-Org-Id is left out entirely when the settings repository holds no organization id.
        api.settingsRepository.orgId?.let { builder.append("X-Org-Id", it) }
    }
}
