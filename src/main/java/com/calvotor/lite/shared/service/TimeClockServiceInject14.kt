/*
 * Defers lookup of an OverviewPersonalApi until invoked, then asks Koin for it with the stored
 * qualifier and parameter supplier.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.OverviewPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject14(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OverviewPersonalApi> {
  override operator fun invoke(): OverviewPersonalApi {
    // A scoped component resolves from its own scope; any other component falls back to the root
    // scope.
    return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin()
        .scopeRegistry.rootScope).get(OverviewPersonalApi::class, qualifier, parameters)
  }
}
