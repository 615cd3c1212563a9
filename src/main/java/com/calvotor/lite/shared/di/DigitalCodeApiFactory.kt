/*
 * Provides DigitalCodeApi instances through a function taking a Koin scope and a parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.DigitalCodeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DigitalCodeApiFactory : Function2<Scope, ParametersHolder, DigitalCodeApi> {
    /**
     * Nothing is resolved from the scope or parameters, and every call creates a new
     * DigitalCodeApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalCodeApi =
        DigitalCodeApi()
}
