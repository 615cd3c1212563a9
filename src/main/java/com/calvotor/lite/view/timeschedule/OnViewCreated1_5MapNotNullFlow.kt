/*
 * Turns a flow of CallbackEvent-wrapped file lists into a flow of plain lists by collecting the
 * source through OnViewCreated1_5MapNotNullCollector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_5MapNotNullFlow(
    private val source: Flow<CallbackEvent<List<CalendarEventFileInfoItem>>>,
) : Flow<List<CalendarEventFileInfoItem>> {
    override suspend fun collect(collector: FlowCollector<List<CalendarEventFileInfoItem>>) {
        // Each collect call starts a fresh source collection, and events with a null value never
        // reach the collector.
        source.collect(OnViewCreated1_5MapNotNullCollector(collector))
    }
}
