package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

/**
 * Класс, задающий значение тайм-аута для запросов.
 *
 * Используется для передачи конфигурации тайм-аута в Ktor через функцию invoke.
 *
 * @property timeoutMillis Таймаут в миллисекундах.
 */
internal class GetTimeScheduleEventsTimeout(private val timeoutMillis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // Only the total request timeout is set. Connect and socket timeouts keep their defaults.
        timeout.requestTimeoutMillis = timeoutMillis
    }
}
