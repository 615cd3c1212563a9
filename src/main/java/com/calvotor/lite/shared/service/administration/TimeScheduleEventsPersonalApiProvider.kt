/*
 * Supplies a TimeScheduleEventsPersonalApi by asking Koin for it at call time, with the qualifier
 * and parameters captured at construction.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TimeScheduleEventsPersonalApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> TimeScheduleEventsPersonalApi {
    override fun invoke(): TimeScheduleEventsPersonalApi {
        // The scope test runs on every call, so the scope the component exposes at that moment is
        // the one used.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier asks Koin for the unqualified definition.
        val instance = scope.get<TimeScheduleEventsPersonalApi>(
            clazz = TimeScheduleEventsPersonalApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
