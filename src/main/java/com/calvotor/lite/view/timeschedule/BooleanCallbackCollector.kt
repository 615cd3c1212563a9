/*
 * Adapts a flow of CallbackEvent<Boolean> to a plain downstream collector by handing on each
 * event's unwrapped value.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

// Passes on only events that carry a value.
class BooleanCallbackCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(event: CallbackEvent<Boolean>) {
        // A null value ends the call without emitting, so the downstream collector sees nothing
        // for that event.
        event.value?.let {
            collector.emit(it as T)
        }
    }
}
