/*
 * Resolves SyncService from Koin whenever invoked, drawing from the component's own scope if
 * scoped and otherwise from the root scope.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject9(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SyncService> {
    override operator fun invoke(): SyncService {
        // The parameter supplier is forwarded as is; this provider never calls it.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(SyncService::class, qualifier, parameters)
    }
}
