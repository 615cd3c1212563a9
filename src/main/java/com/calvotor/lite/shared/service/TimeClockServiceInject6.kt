/*
 * Produces an AccessEventService on demand by querying Koin with the stored qualifier and
 * parameters, choosing the component's scope when available.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessEventService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject6(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AccessEventService> {
    override operator fun invoke(): AccessEventService {
        // No result is cached here; repeated calls repeat the lookup.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(AccessEventService::class, qualifier, parameters)
    }
}
