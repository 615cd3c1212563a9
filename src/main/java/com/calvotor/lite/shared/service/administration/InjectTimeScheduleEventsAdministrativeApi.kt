/*
 * Produces a TimeScheduleEventsAdministrativeApi from Koin whenever invoked, and the component
 * decides the scope while the qualifier and parameters narrow which definition is built and how.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTimeScheduleEventsAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TimeScheduleEventsAdministrativeApi> {
    override fun invoke(): TimeScheduleEventsAdministrativeApi {
        // The root scope serves any component that is not a KoinScopeComponent.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(TimeScheduleEventsAdministrativeApi::class, qualifier, parameters)
    }
}
