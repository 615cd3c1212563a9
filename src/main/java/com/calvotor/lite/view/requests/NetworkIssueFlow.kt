/*
 * Presents a CallbackEvent flow as a flow of NetworkIssue values.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueFlow(private val upstream: Flow<CallbackEvent<NetworkIssue>>) : Flow<NetworkIssue> {
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        // A new NetworkIssueEventMapCollector wraps each collector and drops events with null
        // values.
        upstream.collect(NetworkIssueEventMapCollector(collector))
    }
}
