/*
 * Exposes a stream of network issue events as plain NetworkIssue values; every collection runs the
 * source again through NetworkErrorEventCollector, which drops valueless events.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorEventFlow(private val source: Flow<CallbackEvent<NetworkIssue>>) :
    Flow<NetworkIssue> {
    override suspend fun collect(collector: FlowCollector<NetworkIssue>) {
        source.collect(NetworkErrorEventCollector(collector))
    }
}
