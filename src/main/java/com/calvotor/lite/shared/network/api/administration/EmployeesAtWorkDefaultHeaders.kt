/*
 * Acts as a header-building function: always adds a JSON content type, then adds a bearer
 * Authorization header and an X-Org-Id header only when the token and organization id are present.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class EmployeesAtWorkDefaultHeaders(
    private val token: SecurityToken?,
    private val api: Api
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let {
            headers.append(HttpHeaders.Authorization, "Bearer $it")
        }
        api.settingsRepository.orgId?.let {
            headers.append("X-Org-Id", it)
        }
    }
}
