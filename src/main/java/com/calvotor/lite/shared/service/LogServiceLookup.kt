/*
 * Looks up ILogService through Koin on each invocation, serving as a provider function. Each call
 * goes back to the chosen scope.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LogServiceLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ILogService {
    override fun invoke(): ILogService {
        // Uses the component's own scope for scope components and the root scope otherwise.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ILogService::class, qualifier, parameters)
    }
}
