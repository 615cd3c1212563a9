/*
 * Fills a Ktor header builder with a JSON Content-Type, a Bearer Authorization when an access
 * token exists, and X-Org-Id when the settings hold one. It accepts no extra headers.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class FoulsPhotoHeaders(
    private val token: SecurityToken?,
    private val api: Api,
) : (HeadersBuilder) -> Unit {

    /**
     * A null token, or one without access_token, leaves Authorization out, so the request is sent
     * without it.
     */
    override fun invoke(builder: HeadersBuilder) {
        // Устанавливаем заголовок JSON
        builder.append(HttpHeaders.ContentType, "application/json")
        // Добавляем Authorization если есть токен
        token?.rawData?.access_token?.let { accessToken ->
            builder.append(HttpHeaders.Authorization, "Bearer $accessToken")
        }
        // Всегда добавляем X-Org-Id если он доступен
        api.settingsRepository.orgId?.let { orgId ->
            builder.append("X-Org-Id", orgId)
        }
    }
}
