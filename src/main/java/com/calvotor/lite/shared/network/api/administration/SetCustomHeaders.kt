/*
 * Appends the same JSON content type, Bearer token and X-Org-Id headers as SetAuthHeaders, then
 * every caller-supplied pair. Custom pairs go last and use append, which adds a value rather than
 * replacing one. A custom Content-Type or Authorization therefore sits beside the default rather
 * than overriding it.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class SetCustomHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType,"application/json")
        token?.let {token ->
            token.rawData?.let { tokenResponse ->
                tokenResponse.access_token?.run {
                    headers.append(HttpHeaders.Authorization, "Bearer $this")
                }
            }
        }
        // X-Org-Id is added only when orgId is non-null and is read at invocation time. A null
        // customHeaders map adds nothing further.
        api.settingsRepository.orgId?.let {
            headers.append("X-Org-Id", it)
        }
        // Add any custom headers
        customHeaders?.let { headerMap ->
            headerMap.forEach { (key, value) ->
                headers.append(key, value)
            }
        }
    }

}
