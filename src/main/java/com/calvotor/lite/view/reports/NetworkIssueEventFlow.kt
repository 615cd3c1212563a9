/*
 * Turns a flow of CallbackEvent<NetworkIssue> into a NetworkIssue flow. Each collect call wraps
 * the downstream collector in a new NetworkIssueEventFlowCollector, which drops null values.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueEventFlow(
    private val source: Flow<CallbackEvent<NetworkIssue>>
) : Flow<NetworkIssue> {

    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        source.collect(NetworkIssueEventFlowCollector(collector))
    }

}
