/*
 * Creates TimeScheduleCancelRequestsAdministrativeApi instances through a function taking a Koin
 * scope and a parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.TimeScheduleCancelRequestsAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object TimeScheduleCancelRequestsAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, TimeScheduleCancelRequestsAdministrativeApi> {
    /**
     * The arguments are unused, and each invocation constructs a separate
     * TimeScheduleCancelRequestsAdministrativeApi with no injected dependencies.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): TimeScheduleCancelRequestsAdministrativeApi = TimeScheduleCancelRequestsAdministrativeApi()
}
