/*
 * Resolves an EmployeeAdministrativeApi through Koin when invoked, so the lookup happens at call
 * time rather than at construction, and the qualifier and parameters lambda pass straight through.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectEmployeeAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EmployeeAdministrativeApi> {
    override fun invoke(): EmployeeAdministrativeApi {
        // A KoinScopeComponent uses its own scope and any other KoinComponent uses the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(EmployeeAdministrativeApi::class, qualifier, parameters)
    }
}
