/*
 * Adds the shared request headers: a JSON content type on every call, a bearer Authorization
 * header, and an X-Org-Id header taken from the settings repository.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class FoulsAbsentHeaders(
    private val token: SecurityToken?,
    private val api: Api
) : Function1<HeadersBuilder,Unit> {
    override fun invoke(headersBuilder: HeadersBuilder) {
        with(headersBuilder) {
            append(HttpHeaders.ContentType, "application/json")
            // Authorization is added only when the token, its raw data and its access token are
            // all non-null; otherwise the request is sent without it.
            token?.let { token ->
                token.rawData?.let { raw ->
                    val access = raw.access_token
                    if (access != null) {
                        append(HttpHeaders.Authorization, "Bearer $access")
                    }
                }
            }
            api.settingsRepository.orgId?.let { append("X-Org-Id", it) }
        }
    }
}
