/*
 * Builds a function that a Ktor request applies to its HeadersBuilder. It sets a JSON content
 * type, adds a bearer token when one exists and an organization id from the Api's settings when
 * present, then appends caller-supplied extras.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

@Suppress("FunctionName", "ClassName")
class TimeScheduleEventsAdministrativeCreateEventHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : Function1<HeadersBuilder, Unit> {
    override fun invoke(builder: HeadersBuilder) {
        builder.append(HttpHeaders.ContentType, "application/json")
        val accessToken = token?.rawData?.access_token
        // Authorization is skipped when the token, its raw data or its access token is null.
        if (accessToken != null) {
            builder.append(HttpHeaders.Authorization, "Bearer $accessToken")
        }
        api.settingsRepository.orgId?.let { builder.append("X-Org-Id", it) }
        // Extras go last. Because append adds values, a key set above would get a second value.
        customHeaders?.forEach { (key, value) -> builder.append(key, value) }
    }
}
