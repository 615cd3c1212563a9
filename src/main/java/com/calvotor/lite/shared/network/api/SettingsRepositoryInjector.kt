/*
 * Fetches the ISettingsRepository from Koin each time it is invoked, using the qualifier and
 * parameters given at construction.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.repository.ISettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SettingsRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ISettingsRepository {
    override fun invoke(): ISettingsRepository {
        // Choosing the component's own scope first lets scoped settings definitions resolve, while
        // plain components read from the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ISettingsRepository::class, qualifier, parameters)
    }
}
