/*
 * Provider that fetches TimeAvailabilityEventAdministrativeApi from Koin on each call, reusing the
 * qualifier and parameters supplied when it was built.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.TimeAvailabilityEventAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeAvailabilityEventAdministrativeApiLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TimeAvailabilityEventAdministrativeApi {
    override fun invoke(): TimeAvailabilityEventAdministrativeApi {
        // The scope is chosen on every call, so the component's current scope is used rather than
        // one captured at construction.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(TimeAvailabilityEventAdministrativeApi::class, qualifier, parameters)
    }
}
