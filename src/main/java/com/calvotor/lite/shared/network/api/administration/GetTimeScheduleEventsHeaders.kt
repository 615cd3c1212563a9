package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Класс для формирования заголовков для запросов.
 *
 * Заголовки включают:
 * - "Content-Type: application/json";
 * - "Authorization" (если токен доступен);
 * - "X-Org-Id" (если ID организации доступен);
 * - дополнительные кастомные заголовки.
 *
 * @property token Токен безопасности.
 * @property api API, через которое выполняются запросы.
 * @property customHeaders Кастомные заголовки.
 */
internal class GetTimeScheduleEventsHeaders(private val token: SecurityToken?,
                                                   private val api: Api,
                                                   private val customHeaders: Map<String, String>?)
    : (HeadersBuilder) -> Unit {

    override fun invoke(headers: HeadersBuilder) {
        // append adds values rather than replacing them. A custom header with a built-in name
        // therefore yields a second value, not an override.
        headers.append(HttpHeaders.ContentType, "application/json")
        token?.rawData?.access_token?.let {
            headers.append(HttpHeaders.Authorization, "Bearer $it")
        }
        // The organization id is read on each invoke, not at construction.
        api.settingsRepository.orgId?.let {
            headers.append("X-Org-Id", it)
        }
        // A null customHeaders map adds nothing.
        customHeaders?.forEach { (key, value) ->
            headers.append(key, value)
        }
    }
}
