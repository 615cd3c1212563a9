/*
 * Defers resolving a PositionsAdministrativeApi until invoke, then asks Koin for it in the chosen
 * scope with the given qualifier and parameters, and a missing definition throws from Koin.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPositionsAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PositionsAdministrativeApi> {
    override fun invoke(): PositionsAdministrativeApi {
        // Scoped components look it up in their own scope, and all others look it up in the root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(PositionsAdministrativeApi::class, qualifier, parameters)
    }
}
