package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.service.personal.AccessEventFileService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Deferred Koin lookup for AccessEventFileService: resolution happens on every invoke, never at
 * construction. The parameters lambda is passed through unevaluated here.
 */
class AccessEventFileServiceLookup(private val thisInject: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : Function0<Any> {
    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override operator fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<AccessEventFileService>(qualifier = qualifier, parameters = parameters)
}
