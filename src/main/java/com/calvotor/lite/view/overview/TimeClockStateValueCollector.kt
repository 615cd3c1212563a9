/*
 * Forwards the value of each callback event to a time clock state collector, passing along only
 * events that carry one.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.TimeClockViewState

import kotlinx.coroutines.flow.FlowCollector

class TimeClockStateValueCollector(
    private val collector: FlowCollector<TimeClockViewState>,
) : FlowCollector<CallbackEvent<TimeClockViewState>> {
    override suspend fun emit(event: CallbackEvent<TimeClockViewState>) {
        // When the event's value is null, the downstream collector is not called and the event is
        // skipped.
        event.value?.let { collector.emit(it) }
    }
}
