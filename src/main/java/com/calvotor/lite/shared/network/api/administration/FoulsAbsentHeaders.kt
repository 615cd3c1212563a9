/*
 * Supplies a reusable headers block for Ktor requests. An instance captures a token, the Api and
 * optional extra headers, and appends all of them to a HeadersBuilder when invoked.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class FoulsAbsentHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.apply {
            // Content-Type is always JSON here, with no multipart case.
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let { access_token ->
                append(
                    HttpHeaders.Authorization,
                    "Bearer $access_token"
                )
            }
            api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
            // Custom headers come after the defaults. Because append adds values, a repeated name
            // ends up with several values.
            customHeaders?.forEach { append(it.key, it.value) }
        }
    }
}
