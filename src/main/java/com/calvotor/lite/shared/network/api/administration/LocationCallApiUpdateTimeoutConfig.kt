package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

/**
 * Класс, который применяет переданный [timeoutMillis] как таймаут запроса.
 *
 * @property timeoutMillis таймаут завершения запроса в миллисекундах.
 */
private class LocationCallApiUpdateTimeoutConfig(
    private val timeoutMillis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    /**
     * Only the request timeout is set; connect and socket timeouts keep their defaults.
     */
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.requestTimeoutMillis = timeoutMillis
    }
}
