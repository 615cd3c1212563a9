/*
 * Sets the Ktor request timeout, which limits the whole call, to the given number of milliseconds.
 */
package com.calvotor.lite.shared.network.api.personal

import io.ktor.client.plugins.HttpTimeout

class GroupedEventsRequestTimeout(private val timeoutMillis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override operator fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis
    }
}
