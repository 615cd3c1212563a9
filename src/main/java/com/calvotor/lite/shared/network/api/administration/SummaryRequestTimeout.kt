/*
 * Wraps a fixed millisecond value as a Ktor timeout configuration block that sets only
 * requestTimeoutMillis.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

internal class SummaryRequestTimeout(
    private val timeoutMillis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        configuration.requestTimeoutMillis = timeoutMillis
    }
}
