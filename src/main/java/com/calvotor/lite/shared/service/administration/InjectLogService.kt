/*
 * Gives callers an ILogService fetched from Koin on each invoke, and whether repeated calls share
 * one instance depends on how the type is defined in the module.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.service.ILogService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLogService(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ILogService> {
    override fun invoke(): ILogService {
        // Prefer the component's own scope when it has one.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ILogService::class, qualifier, parameters)
    }
}
