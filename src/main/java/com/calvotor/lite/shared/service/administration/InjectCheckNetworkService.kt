/*
 * Supplies an ICheckNetworkService from Koin as a zero-argument function, and each invoke repeats
 * the lookup with the stored qualifier and parameters.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.service.ICheckNetworkService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCheckNetworkService(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ICheckNetworkService> {
    override fun invoke(): ICheckNetworkService {
        // Scoped components resolve from their own scope, and any other component falls back to
        // the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ICheckNetworkService::class, qualifier, parameters)
    }
}
