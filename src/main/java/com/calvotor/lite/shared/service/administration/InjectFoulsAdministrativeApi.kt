/*
 * Acts as a deferred getter for a FoulsAdministrativeApi held in Koin: invoke picks a scope and
 * asks it for the type, and Koin raises an error when no definition matches.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.FoulsAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectFoulsAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FoulsAdministrativeApi> {
    override fun invoke(): FoulsAdministrativeApi {
        // Scope-aware components keep their own scope, and all others use the root.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FoulsAdministrativeApi::class, qualifier, parameters)
    }
}
