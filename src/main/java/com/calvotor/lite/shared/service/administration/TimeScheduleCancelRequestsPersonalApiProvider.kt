/*
 * Fetches a TimeScheduleCancelRequestsPersonalApi from Koin on demand; nothing is looked up until
 * invoke is called.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.network.api.personal.TimeScheduleCancelRequestsPersonalApi

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TimeScheduleCancelRequestsPersonalApiProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> TimeScheduleCancelRequestsPersonalApi {
    override fun invoke(): TimeScheduleCancelRequestsPersonalApi {
        // A KoinScopeComponent contributes its own scope, so scoped definitions are found; any
        // other component is served from the root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Qualifier and parameters may be null, meaning the unqualified definition and no injected
        // parameters.
        val instance = scope.get<TimeScheduleCancelRequestsPersonalApi>(
            clazz = TimeScheduleCancelRequestsPersonalApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
        return instance
    }
}
