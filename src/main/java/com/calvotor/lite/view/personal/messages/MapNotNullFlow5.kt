package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Returns a flow containing non-null projections of the original flow's elements. */
class MapNotNullFlow5(private val flow: Flow<CallbackEvent<NetworkIssue>>) : Flow<NetworkIssue> {

    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        // Builds a new collector per collect call, so upstream is collected once for each
        // downstream collector.
        flow.collect(MapNotNullCollector5(collector))
    }
}
