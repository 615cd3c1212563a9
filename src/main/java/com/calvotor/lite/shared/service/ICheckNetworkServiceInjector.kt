/*
 * Resolves an ICheckNetworkService from Koin on each call, so a component can pass along a
 * deferred lookup instead of an instance.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ICheckNetworkServiceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ICheckNetworkService {
    override fun invoke(): ICheckNetworkService {
        // Uses the component's own scope if it has one, and otherwise uses the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ICheckNetworkService::class, qualifier, parameters)
    }
}
