/*
 * Wraps a Koin lookup of ILogService in a no-argument function; nothing is resolved until invoke
 * runs, and every call repeats the lookup.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.service.ILogService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class LogServiceProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ILogService {
    override fun invoke(): ILogService {
        // Scope choice matters: a KoinScopeComponent sees the definitions of its own scope, while
        // other components see only the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<ILogService>(
            clazz = ILogService::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
