/*
 * Resolves a SecurityService from Koin for the receiving component, forwarding the optional
 * qualifier and parameters unchanged to the scope lookup.
 */
package com.calvotor.lite.shared.service

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
internal fun KoinComponent.__injectLazySecurityService(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): SecurityService {
    // A KoinScopeComponent resolves from its own scope, and others resolve from the root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
