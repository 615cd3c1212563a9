/*
 * Turns a flow of CallbackEvent<Boolean> into a plain Boolean flow that carries only the non-null
 * payloads.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingEventFlow(
    private val source: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh collection of the source and wraps the caller's collector in
        // a LoadingEventCollector.
        source.collect(LoadingEventCollector(collector))
    }
}
