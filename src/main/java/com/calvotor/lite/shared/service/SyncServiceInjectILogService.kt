/*
 * Resolves an ILogService from Koin for the receiving component, forwarding the optional qualifier
 * and parameters to the scope lookup.
 */
package com.calvotor.lite.shared.service

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
internal fun KoinComponent.__injectLazyILogService(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): ILogService {
    // A component with its own scope looks there first; otherwise the root scope is used.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
