/*
 * Creates OverviewPersonalApi instances through a function shaped like a Koin definition over
 * scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.OverviewPersonalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object OverviewPersonalApiFactory :
    Function2<Scope, ParametersHolder, OverviewPersonalApi> {
    /**
     * Neither argument is used, so each invocation yields a newly constructed OverviewPersonalApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OverviewPersonalApi =
        OverviewPersonalApi()
}
