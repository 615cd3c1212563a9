/*
 * Internal provider that resolves SecurityService from Koin whenever it is invoked. It picks the
 * caller's own scope when there is one and the root scope otherwise.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SecurityServiceLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SecurityService {
    override fun invoke(): SecurityService {
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached here; every invocation asks the scope again with the same qualifier
        // and parameters.
        return scope.get(SecurityService::class, qualifier, parameters)
    }
}
