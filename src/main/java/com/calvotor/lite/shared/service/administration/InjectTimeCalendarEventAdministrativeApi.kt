/*
 * Works as a lazy provider of TimeCalendarEventAdministrativeApi: nothing is looked up at
 * construction, and each invoke queries Koin with the stored qualifier and the parameters lambda,
 * which Koin calls during the lookup.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.TimeCalendarEventAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTimeCalendarEventAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TimeCalendarEventAdministrativeApi> {
    override fun invoke(): TimeCalendarEventAdministrativeApi {
        // Use the component's own scope if it is scoped, or else the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(TimeCalendarEventAdministrativeApi::class, qualifier, parameters)
    }
}
