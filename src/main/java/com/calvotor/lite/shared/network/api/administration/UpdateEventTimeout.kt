/*
 * Sets a Ktor request's total timeout, in milliseconds, from the value given at construction.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class UpdateEventTimeout(private val timeoutMillis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis.toLong()
    }
}
