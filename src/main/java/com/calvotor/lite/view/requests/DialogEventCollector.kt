/*
 * Unwraps each CallbackEvent carrying a DialogCallback and passes its value on to the downstream
 * collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class DialogEventCollector(@Suppress("PropertyName") private val _downstream: FlowCollector<@ParameterName("it") DialogCallback>) : FlowCollector<@ParameterName("it") CallbackEvent<DialogCallback>> {
    override suspend fun emit(value: CallbackEvent<DialogCallback>): Unit {
        val eventValue = value.value
        // An event whose value is null emits nothing, so the downstream collector only ever sees
        // non-null callbacks.
        if (eventValue != null) {
            _downstream.emit(eventValue)
        }
    }
}
