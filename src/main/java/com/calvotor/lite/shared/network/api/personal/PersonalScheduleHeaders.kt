/*
 * Builds the headers for a Ktor request. It sets the JSON content type, a bearer token when the
 * token has an access token, and the org id when the settings hold one. It then adds any custom
 * pairs.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class PersonalScheduleHeaders(private val token: SecurityToken?, private val api: Api, private val customHeaders: Map<String, String>? = null) : Function1<HeadersBuilder, Unit> {

    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let { token -> headers.append(HttpHeaders.Authorization, "Bearer $token") }
        api.settingsRepository.orgId?.let { orgId -> headers.append("X-Org-Id", orgId) }
        // Custom pairs are appended after the fixed headers, so a repeated key gets a second value
        // rather than replacing the first.
        customHeaders?.forEach { (key, value) ->
            headers.append(key, value)
        }
    }

}
