/*
 * Holds a fixed request timeout in milliseconds and applies it to a Ktor timeout configuration.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class FoulsAbsentTimeout(private val millis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = millis
    }
}
