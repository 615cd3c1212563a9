/*
 * Defers resolving ILogService until invoked, then gets it from the injecting component's scope
 * or, lacking one, the root scope.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject5(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ILogService> {
    override operator fun invoke(): ILogService {
        // A null qualifier asks for the default definition of ILogService.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(ILogService::class, qualifier, parameters)
    }
}
