/*
 * Internal provider that returns SelectService from Koin on every call, using the qualifier and
 * parameters captured at construction.
 */
package com.calvotor.lite.shared.service

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SelectServiceLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SelectService {
    override fun invoke(): SelectService {
        // Scope components resolve within their own scope, so a scoped SelectService definition is
        // found. Others use the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SelectService::class, qualifier, parameters)
    }
}
