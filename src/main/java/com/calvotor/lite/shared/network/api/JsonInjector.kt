/*
 * Resolves the Json instance from Koin only when invoked, forwarding the stored qualifier and
 * parameters each time.
 */
package com.calvotor.lite.shared.network.api

import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JsonInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Json {
    override fun invoke(): Json {
        // Scoped components use their own scope, so scoped definitions are found; others use the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(Json::class, qualifier, parameters)
    }
}
