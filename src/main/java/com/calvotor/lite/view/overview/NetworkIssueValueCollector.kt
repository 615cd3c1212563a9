/*
 * Sits between the callback-event source and a network-issue collector, forwarding only events
 * that actually carry an issue.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueValueCollector(
    private val collector: FlowCollector<NetworkIssue>,
) : FlowCollector<CallbackEvent<NetworkIssue>> {
    override suspend fun emit(event: CallbackEvent<NetworkIssue>) {
        // A null value ends this emit without calling the downstream collector, so that event is
        // dropped silently.
        event.value?.let { collector.emit(it) }
    }
}
