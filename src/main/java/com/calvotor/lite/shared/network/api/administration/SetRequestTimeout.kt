/*
 * Sets the whole-request timeout, in milliseconds, when used as a per-request Ktor HttpTimeout
 * configuration block.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration

class SetRequestTimeout(private val timeoutMillis:Long): (HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis
    }

}
