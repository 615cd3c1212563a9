/*
 * Produces EmployeeSkillPersonalApi instances through a function taking a Koin scope and a
 * parameter holder.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object EmployeeSkillPersonalApiFactory :
    Function2<Scope, ParametersHolder, EmployeeSkillPersonalApi> {
    /**
     * The arguments are unused, so each call constructs a separate EmployeeSkillPersonalApi
     * without any injected dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeeSkillPersonalApi =
        EmployeeSkillPersonalApi()
}
