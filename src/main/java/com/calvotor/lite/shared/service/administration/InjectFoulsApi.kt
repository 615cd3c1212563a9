/*
 * Wraps a Koin lookup of FoulsApi in a Function0, so the instance is fetched only when invoked,
 * using the stored qualifier and parameters.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.FoulsApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectFoulsApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FoulsApi> {
    override fun invoke(): FoulsApi {
        // The root scope is used unless the component has its own scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FoulsApi::class, qualifier, parameters)
    }
}
