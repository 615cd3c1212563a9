/*
 * Resolves a CalendarEventSelectService from Koin each time this provider function is invoked,
 * passing on the qualifier and parameters it was built with.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.service.CalendarEventSelectService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CalendarEventSelectServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // A scoped component resolves from its own scope, while any other component falls back to
        // Koin's root scope.
        val scope = if (component is KoinScopeComponent)
            component.scope
        else
            component.getKoin().scopeRegistry.rootScope

        return scope.get<CalendarEventSelectService>(
            clazz = CalendarEventSelectService::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
