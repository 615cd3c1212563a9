/*
 * Provides LabelsApi instances through a function taking a Koin scope and a parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.LabelsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object LabelsApiFactory : Function2<Scope, ParametersHolder, LabelsApi> {
    /**
     * Both arguments go unused, and each call builds a new LabelsApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LabelsApi = LabelsApi()
}
