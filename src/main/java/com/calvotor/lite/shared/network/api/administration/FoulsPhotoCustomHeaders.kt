/*
 * Fills a Ktor header builder with a JSON Content-Type, a Bearer Authorization when the token has
 * an access token, X-Org-Id when the settings hold one, and then any extra pairs.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class FoulsPhotoCustomHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?,
) : (HeadersBuilder) -> Unit {

    /**
     * Every header is added with append, so a custom entry whose key is already present, such as
     * X-Org-Id, adds a second value instead of replacing the first.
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
        // Добавляем кастомные заголовки
        customHeaders?.forEach { (key, value) ->
            builder.append(key, value)
        }
    }
}
