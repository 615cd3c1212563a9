package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.repository.ITranslateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope when it has one, otherwise from the root scope.
internal class CalendarEventAddViewModelTranslateRepositoryInjector(private val owner: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> ITranslateRepository { override fun invoke(): ITranslateRepository = (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope).get<ITranslateRepository>(qualifier, parameters) }
