/*
 * Wraps a fixed millisecond count as a function that sets requestTimeoutMillis on an HttpTimeout
 * configuration.
 */
package com.calvotor.lite.shared.network.api.administration

import io.ktor.client.plugins.HttpTimeout

class RequestTimeoutSetter(
  private val millis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
  override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
    config.requestTimeoutMillis = millis
  }
}
