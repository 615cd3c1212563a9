/*
 * Supplies EmployeePhotoAdministrativeApi instances through a function shaped like a Koin
 * definition over scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.EmployeePhotoAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object EmployeePhotoAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, EmployeePhotoAdministrativeApi> {
    /**
     * Neither the scope nor the parameters are read, so every call returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeePhotoAdministrativeApi =
        EmployeePhotoAdministrativeApi()
}
