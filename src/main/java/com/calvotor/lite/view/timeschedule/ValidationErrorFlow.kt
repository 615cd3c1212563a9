/*
 * Turns callback events that carry ValidationError values into a flow of those errors, and
 * collects upstream only while this flow is collected.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.ValidationError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow обертка для валидации ошибок
 */
internal class ValidationErrorFlow(
    private val upstream: Flow<CallbackEvent<ValidationError>>
) : Flow<ValidationError> {
    override suspend fun collect(
        collector: FlowCollector<ValidationError>
    ) {
        upstream.collect {
            // Null values are skipped, so the downstream collector receives only non-null errors,
            // one per event.
            it.value?.let { value ->
                collector.emit(value)
            }
        }
    }
}
