/*
 * Adds the common request headers when applied to a Ktor HeadersBuilder. It always appends a JSON
 * content type. It adds a Bearer Authorization header only when token, rawData and access_token
 * are all non-null.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class SetAuthHeaders(
    private val token: SecurityToken?,
    private val api: Api
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.ContentType,"application/json")
        // A null at any level of the token chain skips the Authorization header without failing.
        token?.let {
            it.rawData?.let{tr->
            tr.access_token?.let {_access_token->
            headers.append(HttpHeaders.Authorization, "Bearer ${_access_token}")}}}
        // orgId is read on every call, so a change in the settings repository affects the next
        // request built.
        api.settingsRepository.orgId?.run {
            headers.append("X-Org-Id", this)
        }
    }

}
