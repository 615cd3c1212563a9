/*
 * Turns a flow of calendar callback events into a flow of plain item lists by collecting the
 * source through a CalendarValueCollector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.CalendarItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CalendarValueFlow(
    private val flow: Flow<CallbackEvent<List<CalendarItem>>>
) : Flow<List<CalendarItem>> {

    /** forward the non-null values of the events */
    override suspend fun collect(collector: FlowCollector<List<CalendarItem>>) {
        // Each call to collect starts its own collection of the source flow, and events with a
        // null value are skipped.
        flow.collect(
            CalendarValueCollector(
                collector = collector
            )
        )
    }
}
