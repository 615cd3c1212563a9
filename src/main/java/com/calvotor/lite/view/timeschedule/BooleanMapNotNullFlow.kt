package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator that maps each event to its value and filters out `null` values.
 */
class BooleanMapNotNullFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    /**
     * Each collect call collects source again with a fresh collector, so collectors share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMapNotNullCollector(collector))
    }
}
