/*
 * Gives a no-argument provider that fetches a LastIntervalsPersonalApi from Koin on every call,
 * passing through the optional qualifier and parameters.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.LastIntervalsPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject15(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LastIntervalsPersonalApi> {
  override operator fun invoke(): LastIntervalsPersonalApi {
    // The parenthesised if picks the scope before get runs, so scoped components use their own
    // scope rather than the root one.
    return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin()
        .scopeRegistry.rootScope).get(LastIntervalsPersonalApi::class, qualifier, parameters)
  }
}
