/*
 * Unwraps each CallbackEvent<Boolean> and passes its value on to the downstream Boolean collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class UpdateEventCollector(@Suppress("PropertyName") private val _downstream: FlowCollector<@ParameterName("it") Boolean>) : FlowCollector<@ParameterName("it") CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>): Unit {
        val eventValue = value.value
        // An event whose value is null is dropped here and never reaches the downstream collector.
        if (eventValue != null) {
            _downstream.emit(eventValue)
        }
    }
}
