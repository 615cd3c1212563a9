/*
 * Builds AccessEventsReportAdministrativeApi objects through a function shaped like a Koin
 * definition, taking a scope and a parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.administration.AccessEventsReportAdministrativeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AccessEventsReportAdministrativeApiFactory :
    Function2<Scope, ParametersHolder, AccessEventsReportAdministrativeApi> {
    /**
     * Neither argument is read, so every call returns a new instance built with the no-argument
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessEventsReportAdministrativeApi =
        AccessEventsReportAdministrativeApi()
}
