/*
 * Fills request headers: a JSON content type always, Bearer authorization when the token holds an
 * access token, and X-Org-Id when settings hold an organization id.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class LocationCallApiUpdateHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?,
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.let { rawData ->
            rawData.access_token?.let {
                val authData = "Bearer $it"
                headers.append(HttpHeaders.Authorization, authData)
            }
        }
        api.settingsRepository.orgId?.let { orgId ->
            val headerName = "X-Org-Id"
            headers.append(headerName, orgId)
        }
        // Custom headers are appended last and replace nothing, so a repeated name gets two
        // values.
        customHeaders?.forEach { (key, value) -> headers.append(key, value) }
    }
}
