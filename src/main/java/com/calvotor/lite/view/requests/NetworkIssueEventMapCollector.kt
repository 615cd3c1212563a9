/*
 * Unwraps each CallbackEvent of NetworkIssue and forwards the issue to the wrapped collector;
 * NetworkIssueFlow builds one per collection.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue

import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueEventMapCollector(private val collector: FlowCollector<NetworkIssue>) :
    FlowCollector<CallbackEvent<NetworkIssue>> {
    override suspend fun emit(value: CallbackEvent<NetworkIssue>) {
        // Null values are dropped.
        value.value?.let { collector.emit(it) }
    }
}
