/*
 * When invoked on a Ktor timeout capability block, sets its request timeout to the fixed number of
 * milliseconds.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class RequestTimeoutConfig(private val millis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.requestTimeoutMillis = millis
    }
}
