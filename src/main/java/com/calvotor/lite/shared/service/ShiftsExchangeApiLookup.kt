/*
 * Resolves ShiftsExchangeApi from Koin each time it is invoked, so it can stand in wherever a ()
 * -> ShiftsExchangeApi is accepted.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShiftsExchangeApiLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ShiftsExchangeApi {
    override fun invoke(): ShiftsExchangeApi {
        // The component's own scope wins when it is a KoinScopeComponent; otherwise the root scope
        // is searched.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ShiftsExchangeApi::class, qualifier, parameters)
    }
}
