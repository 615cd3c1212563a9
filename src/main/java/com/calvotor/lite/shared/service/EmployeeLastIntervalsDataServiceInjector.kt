/*
 * Looks up an EmployeeLastIntervalsDataService from Koin each time it is invoked, using the
 * qualifier and lazy parameters given at construction, so resolution is deferred until first use.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.EmployeeLastIntervalsDataService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmployeeLastIntervalsDataServiceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EmployeeLastIntervalsDataService {
    override fun invoke(): EmployeeLastIntervalsDataService {
        // Components that are KoinScopeComponent use their own scope, and every other component
        // resolves from the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(EmployeeLastIntervalsDataService::class, qualifier, parameters)
    }
}
