/*
 * Builds the headers for every API request: a JSON content type, a bearer token, the organisation
 * id from settings when present, and then any custom pairs.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class RequestHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>? = null,
) : Function1<HeadersBuilder, Unit> {
    override fun invoke(builder: HeadersBuilder) {
        builder.append(HttpHeaders.ContentType, "application/json")
        // The Authorization header is left out when the token, its raw data or its access token is
        // null.
        token?.rawData?.access_token?.let { t -> builder.append(HttpHeaders.Authorization, "Bearer " + t) }
        api.settingsRepository.orgId?.let { orgId -> builder.append("X-Org-Id", orgId) }
        customHeaders?.let { for ((key, value) in it) { builder.append(key, value) } }
    }
}
