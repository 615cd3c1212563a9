/*
 * Unwraps the ValidationError carried by each callback event and emits it downstream. Events with
 * a null value produce no emission, so downstream sees only actual errors.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.ValidationError

import kotlinx.coroutines.flow.FlowCollector

class ValidationErrorMappedCollector(private val collector: FlowCollector<ValidationError>) :
    FlowCollector<CallbackEvent<ValidationError>> {
    override suspend fun emit(value: CallbackEvent<ValidationError>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
