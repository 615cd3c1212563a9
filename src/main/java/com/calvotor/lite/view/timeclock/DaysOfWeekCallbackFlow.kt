/*
 * Turns a flow of callback events into a flow of day-of-week lists; each collect subscribes
 * upstream through DaysOfWeekCallbackValueCollector, which unwraps the values.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.DayOfWeekItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DaysOfWeekCallbackFlow(
    private val upstream: Flow<CallbackEvent<List<DayOfWeekItem>>>
) :
    Flow<List<DayOfWeekItem>> {
    override suspend fun collect(collector: FlowCollector<List<DayOfWeekItem>>) {
        upstream.collect(DaysOfWeekCallbackValueCollector(collector))
    }
}
