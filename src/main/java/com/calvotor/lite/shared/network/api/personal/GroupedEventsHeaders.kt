/*
 * Fills request headers: the JSON content type is always set. A Bearer authorization header is
 * added only when the token has an access token, and X-Org-Id only when settings hold an org id.
 * Custom headers come last, and appending them adds values rather than replacing earlier ones.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class GroupedEventsHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {

    override operator fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        val tokenText = token?.rawData?.access_token
        tokenText?.let { headers.append(HttpHeaders.Authorization, "Bearer $tokenText") }
        val orgId = api.settingsRepository.orgId
        orgId?.let { headers.append("X-Org-Id", orgId) }
        customHeaders?.forEach { headers.append(it.key, it.value) }
    }
}
