/*
 * Creates LocationCallApi instances through a function taking a Koin scope and a parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.LocationCallApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object LocationCallApiFactory :
    Function2<Scope, ParametersHolder, LocationCallApi> {
    /**
     * Nothing comes from the scope or parameters, and each invocation constructs a fresh
     * LocationCallApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationCallApi =
        LocationCallApi()
}
