/*
 * Looks up a ShiftsAdministrativeApi from Koin whenever the function is called, so the instance
 * comes from the scope chosen at that moment.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.administration.ShiftsAdministrativeApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ShiftsAdministrativeApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ShiftsAdministrativeApi {
    override fun invoke(): ShiftsAdministrativeApi {
        // Scoped components resolve inside their own scope, which can hold definitions the root
        // scope lacks; plain components use the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        val instance = scope.get<ShiftsAdministrativeApi>(
            clazz = ShiftsAdministrativeApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
