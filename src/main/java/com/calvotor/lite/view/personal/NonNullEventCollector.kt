/*
 * Unwraps callback events for a downstream collector.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only events that carry a value
class NonNullEventCollector<T : Any>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        // The value property is read once here; a null result ends the emit with nothing sent
        // downstream.
        value.value?.let {
            collector.emit(it)
        }
    }
}
