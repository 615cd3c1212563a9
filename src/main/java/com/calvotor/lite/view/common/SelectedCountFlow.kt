/*
 * Maps callback events to selection counts; every collect re-collects upstream through
 * SelectedCountFlowCollector, so null-valued events never reach downstream.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedCountFlow(private val upstream: Flow<CallbackEvent<Int>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SelectedCountFlowCollector(collector))
    }
}
