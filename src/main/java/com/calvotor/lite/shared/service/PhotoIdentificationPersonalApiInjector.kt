/*
 * Resolves the PhotoIdentificationPersonalApi from Koin whenever it is invoked, passing along the
 * stored qualifier and parameter supplier, so the API is looked up lazily and not captured at
 * construction.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.personal.PhotoIdentificationPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PhotoIdentificationPersonalApiInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PhotoIdentificationPersonalApi {
    override fun invoke(): PhotoIdentificationPersonalApi {
        // A KoinScopeComponent resolves within its own scope, and any other component resolves
        // within the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(PhotoIdentificationPersonalApi::class, qualifier, parameters)
    }
}
