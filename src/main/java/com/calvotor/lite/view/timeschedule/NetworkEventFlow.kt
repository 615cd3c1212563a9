/*
 * Exposes a flow of CallbackEvent<NetworkIssue> as a flow of bare NetworkIssue values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkEventFlow(
    private val source: Flow<CallbackEvent<NetworkIssue>>
) : Flow<NetworkIssue> {

    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        // Each collect starts a new collection of the source and wraps the caller's collector so
        // that null payloads never reach it.
        source.collect(NetworkEventCollector(collector))
    }
}
