/*
 * Function object that, applied to Ktor's HttpTimeout capability block, sets only the request
 * timeout to the stored milliseconds.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

internal class EmployeeAdministrativeApiGetInfoTimeout(private val timeoutMillis: Long) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
  override fun invoke(timeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
    timeoutConfig.requestTimeoutMillis = timeoutMillis
  }
}
