/*
 * Supplies OrganizationsApi instances through a function taking a Koin scope and a parameter
 * holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.OrganizationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object OrganizationsApiFactory : Function2<Scope, ParametersHolder, OrganizationsApi> {
    /**
     * The scope and parameters are not read, and each call creates a separate OrganizationsApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrganizationsApi =
        OrganizationsApi()
}
