/*
 * Adapts a callback-event flow into a plain employee-group flow; each collect starts its own
 * upstream collection, and events with a null value are skipped.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmployeeGroupFlow(private val upstream: Flow<CallbackEvent<EmployeeGroupItem>>) :
    Flow<EmployeeGroupItem> {
    override suspend fun collect(collector: FlowCollector<EmployeeGroupItem>) {
        upstream.collect(EmployeeGroupFlowCollector(collector))
    }
}
