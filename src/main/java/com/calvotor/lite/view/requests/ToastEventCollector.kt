/*
 * Unwraps each CallbackEvent<String> and passes its message text to the downstream String
 * collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastEventCollector(@Suppress("PropertyName") private val _downstream: FlowCollector<@ParameterName("it") String>) : FlowCollector<@ParameterName("it") CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>): Unit {
        val eventValue = value.value
        // An event whose value is null emits nothing, so the downstream collector only ever
        // receives non-null strings.
        if (eventValue != null) {
            _downstream.emit(eventValue)
        }
    }
}
