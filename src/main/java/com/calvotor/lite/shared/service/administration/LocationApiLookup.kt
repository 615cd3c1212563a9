/*
 * Supplies a LocationApi from Koin on every invoke, deferring the lookup until the caller needs
 * it.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.LocationApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocationApiLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LocationApi> {
    override operator fun invoke(): LocationApi {
        // Prefers the component's own scope so scoped bindings are found; otherwise uses the root
        // scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Qualifier and parameters pass through unchanged.
        return scope.get(LocationApi::class, qualifier, parameters)
    }
}
