/*
 * Obtains a TimeScheduleEventEmployeeRequestAdministrativeApi from Koin whenever the function is
 * invoked, after choosing the scope from the stored component.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventEmployeeRequestAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The component decides where the lookup happens; the qualifier and parameters are only forwarded
 * to Koin.
 */
internal class TimeScheduleEventEmployeeRequestAdministrativeApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> TimeScheduleEventEmployeeRequestAdministrativeApi {
    override fun invoke(): TimeScheduleEventEmployeeRequestAdministrativeApi {
        // Scoped components search their own scope, and others fall back to the root scope of the
        // component's Koin.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<TimeScheduleEventEmployeeRequestAdministrativeApi>(
            clazz = TimeScheduleEventEmployeeRequestAdministrativeApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
