/*
 * Wraps a Flow of CallbackEvent<NetworkIssue> as a Flow<NetworkIssue>, whose element type
 * NetworkIssueEmitter collects.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueMappedFlow(private val source: Flow<CallbackEvent<NetworkIssue>>) : Flow<NetworkIssue> {
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        // A new unwrapping collector is built on each collect call.
        source.collect(NetworkIssueMappedCollector(collector))
    }
}
