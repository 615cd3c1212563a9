package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.service.CalendarEventSelectService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope when it has one, otherwise from the root scope.
internal class CalendarEventAddViewModelSelectServiceInjector(private val owner: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> CalendarEventSelectService { override fun invoke(): CalendarEventSelectService = (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope).get<CalendarEventSelectService>(qualifier, parameters) }
