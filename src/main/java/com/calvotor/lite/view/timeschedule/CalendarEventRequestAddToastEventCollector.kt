/*
 * Unwraps String CallbackEvents, emitting each non-null message to the wrapped collector and
 * ignoring events whose value is null.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddToastEventCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CallbackEvent<String>> {

    override suspend fun emit(event: CallbackEvent<String>) {
        event.value?.let { collector.emit(it) }
    }
}
