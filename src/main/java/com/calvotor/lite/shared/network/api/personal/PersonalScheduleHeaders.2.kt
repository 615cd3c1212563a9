/*
 * Builds the header block for personal schedule requests as a function that Ktor's headers builder
 * calls on each request.
 */
package com.calvotor.lite.shared.network.api.personal

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class PersonalScheduleHeaders(private val token: SecurityToken?, private val api: Api): (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        // Authorization is added only when the token, its rawData and access_token are all
        // non-null.
        token?.rawData?.apply {
            access_token?.let {
                token -> headers.append(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        // The org header is added only when orgId is non-null.
        api.settingsRepository.orgId?.let {
            headers.append("X-Org-Id", it)
        }
    }
}
