/*
 * Resolves ICheckNetworkService from Koin each time it is invoked, so it can be passed wherever a
 * () -> ICheckNetworkService factory is expected. Nothing is cached, so every call repeats the
 * lookup.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckNetworkServiceLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ICheckNetworkService {
    override fun invoke(): ICheckNetworkService {
        // A scoped component resolves from its own scope; others fall back to the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ICheckNetworkService::class, qualifier, parameters)
    }
}
