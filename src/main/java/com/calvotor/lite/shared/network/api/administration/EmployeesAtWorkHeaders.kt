/*
 * Adds the same conditional JSON, bearer and X-Org-Id headers as the default builder, then any
 * caller-supplied pairs; a null map adds nothing extra.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class EmployeesAtWorkHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let {
            headers.append(HttpHeaders.Authorization, "Bearer $it")
        }
        api.settingsRepository.orgId?.let {
            headers.append("X-Org-Id", it)
        }
        // Uses append, so a custom name already added above gains a second value instead of
        // replacing it.
        customHeaders?.forEach { entry ->
            headers.append(entry.key, entry.value)
        }
    }
}
