/*
 * Defers the HttpClient lookup in Koin until invoked, passing the stored qualifier and parameters
 * to every lookup.
 */
package com.calvotor.lite.shared.network.api

import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HttpClientInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HttpClient {
    override fun invoke(): HttpClient {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(HttpClient::class, qualifier, parameters)
    }
}
