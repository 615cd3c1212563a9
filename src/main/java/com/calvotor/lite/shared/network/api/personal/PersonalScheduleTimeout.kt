/*
 * When invoked, sets only the request timeout, in milliseconds, on a Ktor timeout configuration.
 */
package com.calvotor.lite.shared.network.api.personal

import io.ktor.client.plugins.HttpTimeout

class PersonalScheduleTimeout(private val millis: Long) : Function1<HttpTimeout.HttpTimeoutCapabilityConfiguration, Unit> {

    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = millis
    }

}
