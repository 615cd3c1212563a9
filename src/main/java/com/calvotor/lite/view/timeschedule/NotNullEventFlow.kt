/*
 * Each call to collect collects the upstream flow again, wrapping the caller's collector in a
 * filter that unwraps event payloads and skips null ones.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only events with not null data. */
class NotNullEventFlow(
        private val upstream: Flow<CallbackEvent<List<TimeScheduleItem>?>>
) : Flow<List<TimeScheduleItem>> {

    override suspend fun collect(
            collector: FlowCollector<List<TimeScheduleItem>>) {

        upstream.collect(
                NotNullEventCollector(collector = collector))
    }
}
