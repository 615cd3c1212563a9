/*
 * Fetches ITranslateRepository from Koin each time it is called, with the optional qualifier and
 * parameter supplier forwarded untouched.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.repository.ITranslateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject4(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ITranslateRepository> {
    override operator fun invoke(): ITranslateRepository {
        // The class reference is passed explicitly, so the requested type is fixed to
        // ITranslateRepository regardless of the call site.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(ITranslateRepository::class, qualifier, parameters)
    }
}
