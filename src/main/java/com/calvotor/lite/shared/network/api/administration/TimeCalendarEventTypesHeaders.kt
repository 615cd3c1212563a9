/*
 * Supplies a Ktor headers block that always sets a JSON Content-Type. It adds a Bearer
 * Authorization header when the token has an access token and X-Org-Id when the settings hold one,
 * then appends any custom headers.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class TimeCalendarEventTypesHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {

    override fun invoke(
        headers: HeadersBuilder
    ) {
        with(headers) {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
            // Custom headers come last; append adds values rather than replacing them, so a
            // repeated name ends up with several values.
            customHeaders?.forEach {
                append(it.key, it.value)
            }
        }
    }
}
