package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.token.SecurityToken
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Same headers as RequestHeadersBlock but never adds custom headers. Used for the single retry
 * after a 401.
 */
class SecondTryHeadersBlock(
    private val token: SecurityToken?,
    private val api: Api
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let { jwt -> // Si este valor no es nulo, se ejecutará el siguiente bloque de código 
            builder.append(HttpHeaders.Authorization, "Bearer $jwt")
        }
        api.settingsRepository.orgId?.let { builder.append("X-Org-Id", it) }
    }
}
