/*
 * A function object for Ktor's timeout block that sets only the per-request timeout in
 * milliseconds and leaves the connect and socket timeouts untouched.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class RequestTimeoutConfiguration(private val timeoutMillis: Long?): (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis
    }
}
