package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filtering collector that skips events with `null` values in NetworkIssue flows
 */
class NetworkIssueMapNotNullCollector(private val collector: FlowCollector<NetworkIssue>) :
    FlowCollector<CallbackEvent<NetworkIssue>> {

    override suspend fun emit(value: CallbackEvent<NetworkIssue>) {
        // A null value ends only this emit; later events from the source are still forwarded.
        val element = value.value ?: return
        collector.emit(element)
    }
}
