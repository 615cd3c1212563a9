/*
 * Resolves a FirebaseTokenService from Koin for the receiving component, passing the optional
 * qualifier and parameter supplier straight through to the scope lookup.
 */
package com.calvotor.lite.shared.service

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
internal fun KoinComponent.__injectLazyFirebaseTokenService(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): FirebaseTokenService {
    // A KoinScopeComponent resolves from its own scope, while any other component uses the root
    // scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
