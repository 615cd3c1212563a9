/*
 * Supplies a reusable timeout block that sets the request timeout of Ktor's HttpTimeout capability
 * to the given milliseconds.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

internal class TimeCalendarEventTypesTimeout(
    private val timeoutMillis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override fun invoke(timeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeoutConfig.requestTimeoutMillis = timeoutMillis
    }
}
