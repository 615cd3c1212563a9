/*
 * Supplies an ISettingsRepository on demand by asking Koin, using whichever scope belongs to the
 * injecting component.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.repository.ISettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeClockServiceInject18(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ISettingsRepository> {
    override operator fun invoke(): ISettingsRepository {
        // Whether each call returns a shared or new instance depends on how the definition was
        // declared, not on this provider.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get(ISettingsRepository::class, qualifier, parameters)
    }
}
