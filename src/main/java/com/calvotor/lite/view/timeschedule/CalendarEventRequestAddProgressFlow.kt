/*
 * Exposes a flow of Boolean CallbackEvents as a plain Boolean flow; every collect call collects
 * the source anew and passes on only non-null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddProgressFlow(
    private val source: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CalendarEventRequestAddProgressEventCollector(collector))
    }
}
