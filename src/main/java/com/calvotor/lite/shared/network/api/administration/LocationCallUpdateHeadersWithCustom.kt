/*
 * Builds the same fixed headers as LocationCallUpdateHeaders, then appends each entry of an
 * optional custom map; a null map adds nothing.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

public class LocationCallUpdateHeadersWithCustom(private val token: SecurityToken?, private val api: Api, private val customHeaders: Map<String, String>?) : (HeadersBuilder) -> Unit {
    override fun invoke(httpBuilder: HeadersBuilder) {
        httpBuilder.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let {
            httpBuilder.append(HttpHeaders.Authorization, "Bearer $it")
        }
        api.settingsRepository.orgId?.let {
            httpBuilder.append("X-Org-Id", it)
        }
        // Custom entries come after the fixed ones and are appended, so a key that is already
        // present gains a second value rather than replacing the first.
        customHeaders?.forEach {
            httpBuilder.append(it.key, it.value)
        }

    }
}
