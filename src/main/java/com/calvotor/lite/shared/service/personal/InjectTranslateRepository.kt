/*
 * Hands out an ITranslateRepository from Koin each time it is invoked. The lookup goes through the
 * receiver's scope when it is a KoinScopeComponent and through the root scope otherwise.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.repository.ITranslateRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InjectTranslateRepository(
    private val receiver0: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ITranslateRepository {
    public override operator fun invoke(): ITranslateRepository {
        var scope: Scope?
        if (receiver0 is KoinScopeComponent) {
            // Scope-aware receivers look inside their own scope first, so definitions tied to that
            // scope win.
            scope = (receiver0 as KoinScopeComponent).scope
        } else {
            scope = receiver0.getKoin().scopeRegistry.rootScope
        }

        // Both the qualifier and the parameters may be null, and they are passed straight to Koin.
        return scope.get(ITranslateRepository::class, qualifier, parameters)
    }
}
