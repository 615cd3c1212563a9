/*
 * Unwraps each CallbackEvent that carries the list pair and forwards its value to the wrapped
 * collector, such as ListCollector. Events with a null value are skipped, so only non-null pairs
 * reach rendering.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.TimeScheduleItem

import kotlinx.coroutines.flow.FlowCollector

private class ListEventCollector(
    private val collector: FlowCollector<Pair<List<TimeSchedulePersonalFragment.ListItem>, List<TimeScheduleItem>>>
) : FlowCollector<CallbackEvent<Pair<List<TimeSchedulePersonalFragment.ListItem>, List<TimeScheduleItem>>>> {

    override suspend fun emit(value: CallbackEvent<Pair<List<TimeSchedulePersonalFragment.ListItem>, List<TimeScheduleItem>>>) {
        value.value?.let { collector.emit(it) }
    }
}
