/*
 * A reusable header callback: invoking it on a Ktor HeadersBuilder appends a JSON content type,
 * then a Bearer Authorization header from the token's access_token, then X-Org-Id from the
 * settings repository, then any custom headers. Each of the last three is skipped when its source
 * is null.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.token.SecurityToken
import com.calvotor.lite.shared.network.api.Api
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Добавляет в [headers] тип содержимого, токен авторизации, организацию и дополнительные заголовки.
 */
class AdminScheduleHeaders(
    private val token: SecurityToken?,
    private val api: Api,
    private val customHeaders: Map<String, String>?
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.apply {
            append(HttpHeaders.ContentType, "application/json")
            token?.rawData?.access_token?.let {
                append(HttpHeaders.Authorization, "Bearer $it")
            }
            api.settingsRepository.orgId?.let {
                append("X-Org-Id", it)
            }
            // Custom headers are appended last, not set, so a key that repeats an earlier header
            // adds a second value instead of replacing it.
            customHeaders?.forEach {
                append(it.key, it.value)
            }
        }
    }
}
