/*
 * Supplies EmployeeNotificationSettingsPersonalApi instances through a function with the Koin
 * definition signature of scope and parameters.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.personal.EmployeeNotificationSettingsPersonalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object EmployeeNotificationSettingsPersonalApiFactory :
    Function2<Scope, ParametersHolder, EmployeeNotificationSettingsPersonalApi> {
    /**
     * The scope and parameter holder are not consulted, so each call yields a new, independently
     * constructed EmployeeNotificationSettingsPersonalApi.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EmployeeNotificationSettingsPersonalApi = EmployeeNotificationSettingsPersonalApi()
}
