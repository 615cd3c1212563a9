/*
 * Forwards the payload of each CallbackEvent to a downstream collector and skips events whose
 * value is null.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_6MapNotNullCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {
    // Passes on only events that carry a value.
    override suspend fun emit(event: CallbackEvent<T>) {
        val value = event.value
        // Only non-null values are emitted, so an event with a null value produces no downstream
        // call at all.
        if (value != null) downstream.emit(value)
    }
}
