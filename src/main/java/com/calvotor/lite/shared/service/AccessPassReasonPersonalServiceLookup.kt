/*
 * Supplies an AccessPassReasonPersonalService through Koin each time it is invoked. Resolution
 * happens at call time, not at construction. The stored qualifier and the still-unevaluated
 * parameters lambda are passed straight to Koin, and a null qualifier selects the unqualified
 * definition.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Typed as Function0<Any>, so callers get the resolved service as Any and must cast it to use its
 * own methods.
 */
class AccessPassReasonPersonalServiceLookup(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : Function0<Any> {
    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override operator fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<AccessPassReasonPersonalService>(qualifier = qualifier, parameters = parameters)
}
