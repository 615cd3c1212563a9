/*
 * Resolves a SecurityService from Koin on every invocation, using the stored qualifier and
 * parameters.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.service.SecurityService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SecurityServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Scoped components use their own scope, and plain components use the root scope.
        val scope = if (component is KoinScopeComponent)
            component.scope
        else
            component.getKoin().scopeRegistry.rootScope

        return scope.get<SecurityService>(
            clazz = SecurityService::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
