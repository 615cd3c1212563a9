package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.model.items.TimeScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed as a list flow although the upstream is Flow<*>; element typing rests on the wrapping
 * collector.
 */
class TimeSchedulePersonalUnsafeFlow(
    private val upstream: Flow<*>
) : Flow<List<TimeScheduleItem>> {
    override suspend fun collect(collector: FlowCollector<List<TimeScheduleItem>>) {
        // Upstream values are mapped by the wrapping collector, which skips nulls
        upstream.collect(NotNullEventCollector(collector))
    }
}
