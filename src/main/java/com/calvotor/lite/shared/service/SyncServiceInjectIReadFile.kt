/*
 * Resolves an IReadFile from Koin for the receiving component, forwarding the optional qualifier
 * and parameters. Because the function is private, it is visible only within this file.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.IReadFile
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
private fun KoinComponent.__injectLazyIReadFile(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): IReadFile {
    // A KoinScopeComponent uses its own scope, and any other component uses the root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
