/*
 * Turns a KoinComponent, with an optional qualifier and parameters, into a function that returns
 * TimeScheduleEventEmployeeRequestPersonalApi. Every call chooses between the receiver's own scope
 * and the root scope, then asks that scope for the API.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventEmployeeRequestPersonalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InjectTimeScheduleEventEmployeeRequestPersonalApi(
    private val receiver0: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TimeScheduleEventEmployeeRequestPersonalApi {
    public override operator fun invoke(): TimeScheduleEventEmployeeRequestPersonalApi {
        var scope: Scope?
        if (receiver0 is KoinScopeComponent) {
            // Receivers that carry their own scope resolve from it, so definitions limited to that
            // scope apply.
            scope = (receiver0 as KoinScopeComponent).scope
        } else {
            scope = receiver0.getKoin().scopeRegistry.rootScope
        }

        // The lookup is repeated on every call, and no result is stored in this object.
        return scope.get(TimeScheduleEventEmployeeRequestPersonalApi::class, qualifier, parameters)
    }
}
