/*
 * Produces a ShiftsExchangeApi through Koin at call time; the stored qualifier and parameters are
 * forwarded unchanged on each call.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ShiftsExchangeApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ShiftsExchangeApi {
    override fun invoke(): ShiftsExchangeApi {
        // Checking for the component's own scope first keeps scoped definitions reachable; without
        // a scope the lookup goes to the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<ShiftsExchangeApi>(
            clazz = ShiftsExchangeApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
