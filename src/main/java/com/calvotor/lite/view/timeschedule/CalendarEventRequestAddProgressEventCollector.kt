/*
 * Forwards the non-null Boolean inside each CallbackEvent to the wrapped collector; events
 * carrying null are skipped.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddProgressEventCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<Boolean>> {

    override suspend fun emit(event: CallbackEvent<Boolean>) {
        event.value?.let { collector.emit(it) }
    }
}
