/*
 * Sets the per-request HttpTimeout request timeout to the given number of milliseconds.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class LocationCallApiUpdateTimeout(
    private val millis: Long,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.requestTimeoutMillis = millis
    }
}
