/*
 * Passes mark lists from the event flow to the downstream collector; MarksFlow creates one of
 * these for each collection.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.EmployeeMarkItem
import kotlinx.coroutines.flow.FlowCollector

/** Passes on each event's value, skipping events that carry none. */
internal class MarksValueCollector(private val collector: FlowCollector<List<EmployeeMarkItem>>)
    : FlowCollector<CallbackEvent<List<EmployeeMarkItem>>> {
    override suspend fun emit(value: CallbackEvent<List<EmployeeMarkItem>>) {
        // Null values are dropped, but empty lists still reach the downstream collector.
        value.value?.let { collector.emit(it) }
    }
}
