/*
 * A function object usable as a Ktor headers block that appends a JSON content type, a bearer
 * authorization and an X-Org-Id header.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class EmployeeAdministrativeApiGetGroupsAuthHeaders(
    private val token: SecurityToken?,
    private val api: Api,
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.apply {
            append(HttpHeaders.ContentType, "application/json")
            // The header is skipped when the token, rawData or access_token is null, and X-Org-Id
            // is skipped when no orgId is stored.
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
        }
    }
}
