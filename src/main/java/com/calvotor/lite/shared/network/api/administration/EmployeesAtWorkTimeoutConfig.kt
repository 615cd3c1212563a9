/*
 * Sets only the whole-request timeout on a Ktor HttpTimeout configuration; connect and socket
 * timeouts are left untouched.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class EmployeesAtWorkTimeoutConfig(private val timeoutMillis: Long) :
    (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = timeoutMillis
    }
}
