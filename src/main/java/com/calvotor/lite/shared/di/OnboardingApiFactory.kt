/*
 * Provides OnboardingApi instances through a function with the Koin definition signature of scope
 * and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.OnboardingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object OnboardingApiFactory : Function2<Scope, ParametersHolder, OnboardingApi> {
    /**
     * Both arguments are ignored, so every call returns a new OnboardingApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingApi = OnboardingApi()
}
