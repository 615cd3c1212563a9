/*
 * Maps a flow of String CallbackEvents to a flow of messages; each collection subscribes to the
 * source again and drops null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddToastFlow(
    private val source: Flow<CallbackEvent<String>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CalendarEventRequestAddToastEventCollector(collector))
    }
}
