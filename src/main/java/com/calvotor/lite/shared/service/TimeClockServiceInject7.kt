/*
 * Looks up NoteService through Koin only when the provider runs, so building the provider triggers
 * no dependency resolution.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.NoteService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject7(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NoteService> {
    override operator fun invoke(): NoteService {
        // Scope choice follows the component: a KoinScopeComponent uses its scope, others the root
        // scope.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(NoteService::class, qualifier, parameters)
    }
}
