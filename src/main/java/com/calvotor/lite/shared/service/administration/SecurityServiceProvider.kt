/*
 * Resolves SecurityService from Koin on every invoke, letting callers hold a cheap function and
 * pull the service only when it is needed.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.service.SecurityService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SecurityServiceProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> SecurityService {
    override fun invoke(): SecurityService {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The parameters lambda, if any, is handed to Koin unchanged and is evaluated by Koin
        // during this lookup, not when the provider is created.
        val instance = scope.get<SecurityService>(
            clazz = SecurityService::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
