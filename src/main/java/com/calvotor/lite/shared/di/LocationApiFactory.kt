/*
 * Supplies LocationApi instances through a function shaped like a Koin definition over scope and
 * parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.LocationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object LocationApiFactory : Function2<Scope, ParametersHolder, LocationApi> {
    /**
     * Each call returns a new LocationApi and ignores both arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationApi = LocationApi()
}
