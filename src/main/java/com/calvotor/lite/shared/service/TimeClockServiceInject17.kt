/*
 * Resolves a ProjectsPersonalApi through Koin each time the provider is invoked, so the lookup
 * happens later than construction.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.ProjectsPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject17(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ProjectsPersonalApi> {
  override operator fun invoke(): ProjectsPersonalApi {
    // Both parameters may be null, meaning the default, unqualified definition with no injection
    // parameters is requested.
    return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin()
        .scopeRegistry.rootScope).get(ProjectsPersonalApi::class, qualifier, parameters)
  }
}
