/*
 * Unwraps callback events into plain Boolean values for a downstream collector.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class BooleanValueCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<*>> {
    // Forwards only events that carry a value
    override suspend fun emit(value: CallbackEvent<*>) {
        // Null values are dropped; a non-Boolean value fails the cast and throws.
        value.value?.let { downstream.emit(it as Boolean) }
    }
}
