/*
 * Turns a flow of opened-requests count callback events into a flow of plain responses by
 * collecting the source through a CountsValueCollector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CountsValueFlow(
    private val flow: Flow<CallbackEvent<OpenedRequestsCountResponse>>
) : Flow<OpenedRequestsCountResponse> {

    /** forward the non-null values of the events */
    override suspend fun collect(collector: FlowCollector<OpenedRequestsCountResponse>) {
        // Each call to collect starts its own collection of the source flow, and events with a
        // null value never reach the collector.
        flow.collect(
            CountsValueCollector(
                collector = collector
            )
        )
    }
}
