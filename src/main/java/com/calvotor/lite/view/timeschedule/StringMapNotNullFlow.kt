package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator that maps each event to its value and filters out `null` values.
 */
class StringMapNotNullFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    /**
     * Each collect call collects source again with a fresh collector, so collectors share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringMapNotNullCollector(collector))
    }
}
