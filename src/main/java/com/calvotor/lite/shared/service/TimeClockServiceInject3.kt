/*
 * Resolves ProjectService from Koin on demand and returns it, so it can serve as the initializer
 * passed to a lazy delegate.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.ProjectService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ProjectService> {
    override operator fun invoke(): ProjectService {
        // Non-scoped components use the root scope, so only definitions visible there can be
        // returned.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(ProjectService::class, qualifier, parameters)
    }
}
