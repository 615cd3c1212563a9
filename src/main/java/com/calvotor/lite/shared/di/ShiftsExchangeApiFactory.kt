/*
 * Creates ShiftsExchangeApi instances through a function taking a Koin scope and a parameter
 * holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ShiftsExchangeApiFactory : Function2<Scope, ParametersHolder, ShiftsExchangeApi> {
    /**
     * Nothing is resolved from either argument, and each call constructs a separate
     * ShiftsExchangeApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShiftsExchangeApi =
        ShiftsExchangeApi()
}
