/*
 * Adapts a flow of CallbackEvent<DialogCallback> to a downstream collector by emitting each
 * event's DialogCallback value.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

// Passes on only events that carry a value.
class DialogCallbackCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CallbackEvent<DialogCallback>> {
    override suspend fun emit(event: CallbackEvent<DialogCallback>) {
        // Events with a null value emit nothing; the others reach the wrapped collector in arrival
        // order, and this call suspends until that collector returns.
        event.value?.let {
            collector.emit(it as T)
        }
    }
}
