/*
 * Creates FoulsAdministrativeApi instances through a function with the Koin definition signature
 * of scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.FoulsAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FoulsAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, FoulsAdministrativeApi> {
    /**
     * Ignores both arguments and returns a newly constructed FoulsAdministrativeApi on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FoulsAdministrativeApi =
        FoulsAdministrativeApi()
}
