/*
 * Presents a CallbackEvent<ValidationError> flow as a ValidationError flow. Each collect call runs
 * the upstream through a new ValidationErrorMappedCollector, so null-valued events are filtered
 * out before they reach the caller's collector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.ValidationError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationErrorMappedFlow(private val upstream: Flow<CallbackEvent<ValidationError>>) :
    Flow<ValidationError> {
    override suspend fun collect(collector: FlowCollector<ValidationError>) {
        upstream.collect(ValidationErrorMappedCollector(collector))
    }
}
