/*
 * Supplies SecurityService from Koin on demand, so the service is looked up at call time rather
 * than when this object is built.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.service.SecurityService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SecurityServiceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SecurityService {
    override fun invoke(): SecurityService {
        // When the component owns a scope, the lookup uses it, and otherwise it uses the
        // container's root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SecurityService::class, qualifier, parameters)
    }
}
