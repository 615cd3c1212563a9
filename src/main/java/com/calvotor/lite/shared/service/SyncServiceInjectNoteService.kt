/*
 * Resolves a NoteService from Koin for the receiving component, forwarding the optional qualifier
 * and parameter supplier to the scope lookup.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.NoteService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
@Suppress("FunctionName")
internal fun KoinComponent.__injectLazyNoteService(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): NoteService {
    // A component that owns a scope resolves from it, so scoped definitions are found; other
    // components fall back to the root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    return scope.get(qualifier, parameters)
}
