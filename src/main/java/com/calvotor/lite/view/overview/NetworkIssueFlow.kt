/*
 * Adapts a flow of callback events into a flow of bare network issues by unwrapping each event
 * during collection.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueFlow(private val source: Flow<CallbackEvent<NetworkIssue>>) : Flow<NetworkIssue> {
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        // Each collect call builds a fresh unwrapping collector, so events without a value never
        // reach the downstream collector.
        source.collect(NetworkIssueValueCollector(collector))
    }
}
