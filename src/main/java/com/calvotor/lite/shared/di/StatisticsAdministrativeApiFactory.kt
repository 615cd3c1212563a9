/*
 * Provides StatisticsAdministrativeApi instances through a function shaped like a Koin definition
 * over scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.StatisticsAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object StatisticsAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, StatisticsAdministrativeApi> {
    /**
     * Both arguments are ignored, so each invocation returns a newly built
     * StatisticsAdministrativeApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsAdministrativeApi =
        StatisticsAdministrativeApi()
}
