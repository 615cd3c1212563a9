package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a flow containing non-null projections of the original flow's elements. */
class MapNotNullFlow4(private val flow: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps the downstream in a fresh collector, so repeated collections share no
        // state.
        flow.collect(MapNotNullCollector4(collector))
    }
}
