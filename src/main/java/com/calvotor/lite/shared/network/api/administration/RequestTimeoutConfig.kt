/*
 * Sets only the whole-request timeout in milliseconds, leaving the connect and socket timeouts
 * unchanged.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

internal class RequestTimeoutConfig(
    private val millis: Long,
) : Function1<HttpTimeout.HttpTimeoutCapabilityConfiguration, Unit> {
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.requestTimeoutMillis = millis
    }
}
