/*
 * Supplies a RequestsApi on demand by asking Koin for it inside invoke, using the qualifier and
 * parameters stored at construction.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.RequestsApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RequestsApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> RequestsApi {
    override fun invoke(): RequestsApi {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier selects one RequestsApi definition when several are registered; a null
        // qualifier asks for the unqualified one.
        val instance = scope.get<RequestsApi>(
            clazz = RequestsApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
