/*
 * Creates EmployeePersonalApi instances through a function taking a Koin scope and a parameter
 * holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.EmployeePersonalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object EmployeePersonalApiFactory :
    Function2<Scope, ParametersHolder, EmployeePersonalApi> {
    /**
     * Both arguments are ignored, and every invocation builds a new EmployeePersonalApi with its
     * no-argument constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeePersonalApi =
        EmployeePersonalApi()
}
