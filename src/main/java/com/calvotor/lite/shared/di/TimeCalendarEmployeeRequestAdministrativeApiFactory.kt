/*
 * Supplies TimeCalendarEmployeeRequestAdministrativeApi instances through a function with the Koin
 * definition signature of scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.TimeCalendarEmployeeRequestAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object TimeCalendarEmployeeRequestAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, TimeCalendarEmployeeRequestAdministrativeApi> {
    /**
     * Neither the scope nor the parameter holder is consulted, so every call yields a new instance
     * from the no-argument constructor.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TimeCalendarEmployeeRequestAdministrativeApi = TimeCalendarEmployeeRequestAdministrativeApi()
}
