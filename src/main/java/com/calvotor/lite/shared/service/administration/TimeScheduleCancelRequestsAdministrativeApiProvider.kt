/*
 * Hands out a TimeScheduleCancelRequestsAdministrativeApi by querying Koin each time it is
 * invoked, using the qualifier and parameters given at construction.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.TimeScheduleCancelRequestsAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Implements the plain function type, so it can be passed anywhere a supplier of this API is
 * expected.
 */
internal class TimeScheduleCancelRequestsAdministrativeApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> TimeScheduleCancelRequestsAdministrativeApi {
    override fun invoke(): TimeScheduleCancelRequestsAdministrativeApi {
        // Own scope for scoped components, root scope for all others.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<TimeScheduleCancelRequestsAdministrativeApi>(
            clazz = TimeScheduleCancelRequestsAdministrativeApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
