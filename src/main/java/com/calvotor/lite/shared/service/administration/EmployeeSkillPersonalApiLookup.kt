/*
 * Resolves an EmployeeSkillPersonalApi through Koin on every invoke, acting as a supplier that
 * defers the lookup until it is called.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EmployeeSkillPersonalApiLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<EmployeeSkillPersonalApi> {
    override operator fun invoke(): EmployeeSkillPersonalApi {
        // Scope components resolve from their own scope; others fall back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws if no matching definition exists.
        return scope.get(EmployeeSkillPersonalApi::class, qualifier, parameters)
    }
}
