package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator that maps each event to its value and filters out `null` values.
 */
class NetworkIssueMapNotNullFlow(private val source: Flow<CallbackEvent<NetworkIssue>>) : Flow<NetworkIssue> {
    /**
     * Each collect call collects source again with a fresh collector, so nothing is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        source.collect(NetworkIssueMapNotNullCollector(collector))
    }
}
