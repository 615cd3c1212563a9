/*
 * Resolves a TimeClockPersonalApi from Koin for the receiving component, forwarding the optional
 * qualifier and parameter supplier to the lookup.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.TimeClockPersonalApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
internal fun KoinComponent.__injectLazyTimeClockPersonalApi(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): TimeClockPersonalApi {
    // The lookup scope is the component's own when it is a KoinScopeComponent, and the root scope
    // otherwise.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
