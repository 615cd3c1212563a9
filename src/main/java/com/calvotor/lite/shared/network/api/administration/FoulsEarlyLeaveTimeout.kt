/*
 * Wraps a millisecond count as a configuration function that sets requestTimeoutMillis on the
 * HttpTimeout capability it receives.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

private class FoulsEarlyLeaveTimeout(private val millis: Long) :
    (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(block: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        block.requestTimeoutMillis= millis
    }
}
