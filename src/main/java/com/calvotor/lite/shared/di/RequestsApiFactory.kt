/*
 * Supplies RequestsApi instances through a function with the Koin definition signature of scope
 * and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.RequestsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object RequestsApiFactory :
    Function2<Scope, ParametersHolder, RequestsApi> {
    /**
     * The scope and parameters go unused, so each call returns a fresh RequestsApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestsApi =
        RequestsApi()
}
