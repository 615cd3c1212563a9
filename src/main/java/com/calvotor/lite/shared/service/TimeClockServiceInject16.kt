/*
 * Wraps a Koin lookup of AccessPassReasonPersonalApi in a Function0, so callers get the instance
 * only when they call it, not at construction.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.AccessPassReasonPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject16(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AccessPassReasonPersonalApi> {
  override operator fun invoke(): AccessPassReasonPersonalApi {
    // If the chosen scope cannot resolve a definition matching the type and qualifier, Koin throws
    // rather than returning null.
    return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin()
        .scopeRegistry.rootScope).get(AccessPassReasonPersonalApi::class, qualifier,
        parameters)
  }
}
