package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator that maps each event to its value and filters out `null` values.
 */
class DialogCallbackMapNotNullFlow(private val source: Flow<CallbackEvent<DialogCallback>>) : Flow<DialogCallback> {
    /**
     * Each collect call collects source again with a fresh collector, so nothing is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<DialogCallback>) {
        source.collect(DialogCallbackMapNotNullCollector(collector))
    }
}
