/*
 * Builds an ICheckNetworkService supplier for Koin. Each call looks the service up again in the
 * receiver's own scope when it has one, or in the root scope when it has none.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.service.ICheckNetworkService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InjectCheckNetworkService(
    private val receiver0: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ICheckNetworkService {
    public override operator fun invoke(): ICheckNetworkService {
        var scope: Scope?
        if (receiver0 is KoinScopeComponent) {
            scope = (receiver0 as KoinScopeComponent).scope
        } else {
            scope = receiver0.getKoin().scopeRegistry.rootScope
        }

        // The qualifier and parameters captured at construction pass through unchanged, and either
        // may be null.
        return scope.get(ICheckNetworkService::class, qualifier, parameters)
    }
}
