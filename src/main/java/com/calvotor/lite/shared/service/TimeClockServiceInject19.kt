/*
 * Looks up the LocationService in Koin only when invoked, from the component's scope if it is
 * scoped, else from the root scope.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject19(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LocationService> {
    override operator fun invoke(): LocationService {
        // The qualifier and parameter supplier captured at construction are reused unchanged on
        // every call.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(LocationService::class, qualifier, parameters)
    }
}
