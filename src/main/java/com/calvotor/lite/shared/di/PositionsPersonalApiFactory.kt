/*
 * Provides PositionsPersonalApi instances through a function taking a Koin scope and a parameter
 * holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.PositionsPersonalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object PositionsPersonalApiFactory :
    Function2<Scope, ParametersHolder, PositionsPersonalApi> {
    /**
     * Ignores both arguments, and every call builds a new PositionsPersonalApi with its
     * no-argument constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PositionsPersonalApi =
        PositionsPersonalApi()
}
