/*
 * Adapts a CallbackEvent<Boolean> flow to a plain Boolean collector: each event's value is read
 * once, and a null value ends emit without calling the downstream collector.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

// Forwards only events that carry a value.
internal class LocationEventCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(event: CallbackEvent<Boolean>) {
        with(event) {
            val value = value ?: return
            collector.emit(value)
        }
    }
}
