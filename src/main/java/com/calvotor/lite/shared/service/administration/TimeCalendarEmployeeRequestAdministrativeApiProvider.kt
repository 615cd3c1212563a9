/*
 * Resolves a TimeCalendarEmployeeRequestAdministrativeApi from Koin lazily: construction only
 * captures the component, qualifier and parameters, and each invoke performs a fresh lookup with
 * them.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.TimeCalendarEmployeeRequestAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Implements the plain function type, so it fits anywhere a supplier of this API is expected.
 */
internal class TimeCalendarEmployeeRequestAdministrativeApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> TimeCalendarEmployeeRequestAdministrativeApi {
    override fun invoke(): TimeCalendarEmployeeRequestAdministrativeApi {
        // When the component is a KoinScopeComponent its own scope is searched, otherwise the root
        // scope from the component's Koin registry.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<TimeCalendarEmployeeRequestAdministrativeApi>(
            clazz = TimeCalendarEmployeeRequestAdministrativeApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
