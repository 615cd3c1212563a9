/*
 * A function object usable as a Ktor headers block that appends a JSON content type, a bearer
 * authorization when an access token exists, and X-Org-Id when one is set in settings.
 * Caller-supplied headers are appended after these.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class EmployeeAdministrativeApiGetGroupsHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?,
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.apply {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let {
                append("X-Org-Id", it)
            }
            // These are added last with append, so a key that repeats Content-Type or
            // Authorization adds a second value rather than replacing the first.
            customHeaders?.forEach { (key, value) ->
                append(key, value)
            }
        }
    }
}
