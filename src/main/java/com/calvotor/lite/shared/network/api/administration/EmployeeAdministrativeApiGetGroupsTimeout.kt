/*
 * A function object passed where a Ktor timeout block is expected, which sets the stored
 * milliseconds as the request timeout.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

internal class EmployeeAdministrativeApiGetGroupsTimeout(
    private val timeoutMillis: Long,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        configuration.requestTimeoutMillis = timeoutMillis
    }
}
