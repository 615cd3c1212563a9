/*
 * Adapts a flow of CallbackEvent<String> into a plain Flow<String>; each call to collect starts
 * collecting upstream through a ToastEventCollector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ToastEventFlow(private val upstream: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Only non-null event values reach the downstream collector, so null events emit nothing
        // downstream.
        upstream.collect(ToastEventCollector(collector))
    }

}
