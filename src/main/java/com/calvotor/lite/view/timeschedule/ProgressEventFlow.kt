/*
 * Adapts a flow of CallbackEvent<Boolean> into a plain Flow<Boolean>; each call to collect starts
 * collecting upstream through a ProgressEventCollector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProgressEventFlow(private val upstream: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Only non-null event values reach the downstream collector, so null events emit nothing
        // downstream.
        upstream.collect(ProgressEventCollector(collector))
    }

}
