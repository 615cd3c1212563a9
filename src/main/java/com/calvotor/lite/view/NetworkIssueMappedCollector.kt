/*
 * Adapts a NetworkIssue collector to take CallbackEvent<NetworkIssue>, unwrapping each event
 * before passing it on.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueMappedCollector(private val downstream: FlowCollector<NetworkIssue>) : FlowCollector<CallbackEvent<NetworkIssue>> {
    // Events without a value are dropped.
    override suspend fun emit(value: CallbackEvent<NetworkIssue>) {
        // The unwrapped value is emitted as it is, with no further filtering or transformation.
        value.value?.let { downstream.emit(it) }
    }
}
