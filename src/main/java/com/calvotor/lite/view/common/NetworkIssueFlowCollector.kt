/*
 * Forwards the value of each callback event to the wrapped collector, suspending until it is
 * handled; events carrying null are ignored.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

class NetworkIssueFlowCollector(private val collector: FlowCollector<NetworkIssue>) :
    FlowCollector<CallbackEvent<NetworkIssue>> {
    override suspend fun emit(value: CallbackEvent<NetworkIssue>) {
        value.value?.let { collector.emit(it) }
    }
}
