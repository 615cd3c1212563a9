/*
 * Defers fetching an ITranslateRepository from Koin until the function is invoked; the constructor
 * only stores the component, qualifier and parameters.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.repository.ITranslateRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TranslateRepositoryProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ITranslateRepository {
    override fun invoke(): ITranslateRepository {
        // Uses the component's own scope when it has one, otherwise the root scope of the Koin
        // instance it belongs to.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<ITranslateRepository>(
            clazz = ITranslateRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
