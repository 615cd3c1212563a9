/*
 * Turns a fixed millisecond value into a function that sets the request timeout on Ktor's
 * per-request HttpTimeout configuration.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

@Suppress("FunctionName", "ClassName")
class TimeScheduleEventsAdministrativeCreateEventTimeoutConfiguration(
    private val requestTimeoutMillis: Long
) : Function1<HttpTimeout.HttpTimeoutCapabilityConfiguration, Unit> {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // Only the request timeout is set. Connect and socket timeouts are left untouched.
        configuration.requestTimeoutMillis = requestTimeoutMillis
    }
}
