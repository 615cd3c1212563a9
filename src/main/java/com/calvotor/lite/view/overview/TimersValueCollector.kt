/*
 * Passes the value of each callback event to a timers collector, forwarding only those events that
 * actually carry one.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.FlowCollector

class TimersValueCollector(
    private val collector: FlowCollector<TimeClockTimersHolder>,
) : FlowCollector<CallbackEvent<TimeClockTimersHolder>> {
    override suspend fun emit(event: CallbackEvent<TimeClockTimersHolder>) {
        // A null value skips the downstream emit entirely, so that event produces no timer update.
        event.value?.let { collector.emit(it) }
    }
}
