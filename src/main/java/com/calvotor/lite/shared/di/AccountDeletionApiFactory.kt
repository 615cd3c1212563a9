/*
 * Produces AccountDeletionApi instances through a function with the Koin definition signature of
 * scope plus parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.AccountDeletionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AccountDeletionApiFactory : Function2<Scope, ParametersHolder, AccountDeletionApi> {
    /**
     * Both arguments are ignored, and each call constructs a separate AccountDeletionApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountDeletionApi =
        AccountDeletionApi()
}
