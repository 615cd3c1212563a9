/*
 * Exposes callback events as a flow of network issues; each collect call collects upstream anew
 * through NetworkIssueFlowCollector, which drops events with a null value.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueFlow(private val upstream: Flow<CallbackEvent<NetworkIssue>>) :
    Flow<NetworkIssue> {
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        upstream.collect(NetworkIssueFlowCollector(collector))
    }
}
