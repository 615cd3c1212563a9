package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a flow containing non-null projections of the original flow's elements. */
class MapNotNullFlow7(private val flow: Flow<CallbackEvent<String>>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Only null-valued events are filtered out; an empty string still passes through
        // downstream.
        flow.collect(MapNotNullCollector7(collector))
    }
}
