/*
 * Resolves the ITranslateRepository from Koin on each invoke, passing along the stored qualifier
 * and parameters, and since construction does no lookup, a missing definition only surfaces when
 * invoked.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.repository.ITranslateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTranslateRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ITranslateRepository> {
    override fun invoke(): ITranslateRepository {
        // Use the component's scope when it is scoped, and the root scope otherwise.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ITranslateRepository::class, qualifier, parameters)
    }
}
