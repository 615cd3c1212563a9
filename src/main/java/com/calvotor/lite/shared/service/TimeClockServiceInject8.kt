/*
 * Gives deferred access to SecurityService: each invocation asks Koin for it using the captured
 * qualifier and parameter supplier.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject8(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SecurityService> {
    override operator fun invoke(): SecurityService {
        // Missing definitions surface as a Koin exception at call time, not when the provider is
        // created.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(SecurityService::class, qualifier, parameters)
    }
}
