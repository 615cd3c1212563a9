/*
 * Fetches an OverviewAdministrativeApi from Koin at invoke time, and the nullable qualifier and
 * parameters lambda are forwarded unchanged, with null meaning no qualifier or no parameters.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.OverviewAdministrativeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectOverviewAdministrativeApi(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OverviewAdministrativeApi> {
    override fun invoke(): OverviewAdministrativeApi {
        // A KoinScopeComponent searches its own scope, and all others search the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(OverviewAdministrativeApi::class, qualifier, parameters)
    }
}
