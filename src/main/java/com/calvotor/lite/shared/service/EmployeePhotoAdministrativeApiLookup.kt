/*
 * Resolves EmployeePhotoAdministrativeApi from Koin on every invocation, acting as a () ->
 * EmployeePhotoAdministrativeApi provider with a fixed qualifier and parameters.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.EmployeePhotoAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmployeePhotoAdministrativeApiLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EmployeePhotoAdministrativeApi {
    override fun invoke(): EmployeePhotoAdministrativeApi {
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier selects the unqualified definition. The parameters are forwarded as the
        // lambda, not as evaluated values.
        return scope.get(EmployeePhotoAdministrativeApi::class, qualifier, parameters)
    }
}
