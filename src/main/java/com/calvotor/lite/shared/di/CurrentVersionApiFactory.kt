/*
 * Creates CurrentVersionApi instances through a function matching the Koin definition shape of
 * scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.CurrentVersionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CurrentVersionApiFactory :
    Function2<Scope, ParametersHolder, CurrentVersionApi> {
    /**
     * The scope and parameters go unused, so each invocation returns a freshly constructed
     * CurrentVersionApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentVersionApi {
        return CurrentVersionApi()
    }
}
