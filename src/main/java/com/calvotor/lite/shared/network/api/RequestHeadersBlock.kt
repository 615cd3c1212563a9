package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.token.SecurityToken
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Builds the headers for a request. Custom headers come last and are appended, so a key already
 * set above gets a second value instead of replacing it.
 */
class RequestHeadersBlock(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>? = null
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.append(HttpHeaders.ContentType, "application/json")
        // Authorization is sent only when the token holds an access token; otherwise the request
        // goes out without it.
        token?.rawData?.access_token?.let { jwt -> // Si este valor no es nulo, se ejecutará el siguiente bloque de código 
            builder.append(HttpHeaders.Authorization, "Bearer $jwt")
        }
        // orgId siempre viene de settingsRepository, no de customHeaders
        api.settingsRepository.orgId?.let { builder.append("X-Org-Id", it) }
        // Añadir headers personalizados al final
        customHeaders?.forEach { (k, v) -> builder.append(k, v) }
    }
}
