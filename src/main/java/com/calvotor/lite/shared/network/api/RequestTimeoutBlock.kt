/*
 * Sets only the per-request timeout of Ktor's HttpTimeout plugin, in milliseconds.
 */
package com.calvotor.lite.shared.network.api

import io.ktor.client.plugins.HttpTimeout

class RequestTimeoutBlock(
    private val timeoutMillis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis
    }
}
