/*
 * Function object that fetches EmployeeAdministrativeApi from Koin on each call. The qualifier and
 * parameters are stored once and reused for every lookup.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmployeeAdministrativeApiLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EmployeeAdministrativeApi {
    override fun invoke(): EmployeeAdministrativeApi {
        // Scope components use their own scope, so scoped definitions are visible to them. Plain
        // components get the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(EmployeeAdministrativeApi::class, qualifier, parameters)
    }
}
