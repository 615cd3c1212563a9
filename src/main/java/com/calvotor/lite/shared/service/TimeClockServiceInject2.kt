/*
 * Provides an AccessPassReasonPersonalService lazily: construction only stores the Koin component,
 * qualifier and parameter supplier, and invoke performs the actual lookup.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AccessPassReasonPersonalService> {
    override operator fun invoke(): AccessPassReasonPersonalService {
        // The scope is read at call time, not captured at construction, so it reflects the
        // component's scope at the moment of invocation.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(AccessPassReasonPersonalService::class, qualifier, parameters)
    }
}
