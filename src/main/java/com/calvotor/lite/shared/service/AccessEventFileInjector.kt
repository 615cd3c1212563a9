/*
 * Gets an AccessEventFileService from Koin each time it is invoked, so a caller can hold a
 * supplier rather than the instance itself.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessEventFileService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AccessEventFileInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AccessEventFileService {
    override fun invoke(): AccessEventFileService {
        // A scope-aware component resolves from its own scope, and any other component falls back
        // to the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(AccessEventFileService::class, qualifier, parameters)
    }
}
