/*
 * Unwraps callback events for EmployeeGroupFlow, forwarding each non-null value to the downstream
 * collector in order and skipping events whose value is null.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import kotlinx.coroutines.flow.FlowCollector

class EmployeeGroupFlowCollector(private val collector: FlowCollector<EmployeeGroupItem>) :
    FlowCollector<CallbackEvent<EmployeeGroupItem>> {
    override suspend fun emit(value: CallbackEvent<EmployeeGroupItem>) {
        value.value?.let { collector.emit(it) }
    }
}
