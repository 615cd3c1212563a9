/*
 * Adapts a CallbackEvent<String> flow to a plain String collector: each event's value is read
 * once, and a null value ends emit without reaching the downstream collector.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

// Forwards only events that carry a value.
internal class StringEventCollector(private val collector: FlowCollector<String>) : FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(event: CallbackEvent<String>) {
        with(event) {
            val value = value ?: return
            collector.emit(value)
        }
    }
}
