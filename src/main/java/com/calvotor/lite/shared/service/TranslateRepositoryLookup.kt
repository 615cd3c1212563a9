/*
 * Resolves ITranslateRepository from Koin on each invocation. It does the same lookup as the other
 * providers, written as a with block over the chosen scope.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.repository.ITranslateRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TranslateRepositoryLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ITranslateRepository {
    override fun invoke(): ITranslateRepository {
        // with makes the chosen scope the receiver, so the get below is that scope's get.
        with(if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope) {
            return get(ITranslateRepository::class, qualifier, parameters)
        }
    }
}
