/*
 * Exposes an untyped upstream as a flow of calendar lists. Each collect wraps the caller's
 * collector in a CalendarCallbackCollector, which drops null payloads.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.model.items.CalendarItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarItemsFlow(val upstream: Flow<Any?>) : Flow<List<CalendarItem>> {
    override suspend fun collect(collector: FlowCollector<List<CalendarItem>>) {
        upstream.collect(CalendarCallbackCollector(collector))
    }

}
