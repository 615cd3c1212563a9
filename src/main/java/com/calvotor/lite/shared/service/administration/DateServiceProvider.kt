/*
 * Resolves a DateService from Koin each time the function is called, so the lookup happens at call
 * time rather than when the provider is built.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.service.DateService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DateServiceProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> DateService {
    override fun invoke(): DateService {
        // A scoped component looks in its own scope; any other component falls back to the global
        // root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<DateService>(
            clazz = DateService::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
