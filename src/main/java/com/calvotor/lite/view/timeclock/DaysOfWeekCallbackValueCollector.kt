/*
 * Forwards the list held by each callback event to the wrapped collector.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import kotlinx.coroutines.flow.FlowCollector

class DaysOfWeekCallbackValueCollector(
    private val collector: FlowCollector<List<DayOfWeekItem>>
) : FlowCollector<CallbackEvent<List<DayOfWeekItem>>> {
    /**
     * Events whose value is null are skipped, so downstream only sees non-null lists.
     */
    override suspend fun emit(value: CallbackEvent<List<DayOfWeekItem>>) =
        value.value?.let {
            collector.emit(it)
        } ?: Unit
}
