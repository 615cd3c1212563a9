/*
 * Unwraps each CallbackEvent of timers and emits the held TimeClockTimersHolder to the wrapped
 * collector; a null value emits nothing, so the downstream collector never receives null.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.FlowCollector

class TimersValueCollector(private val collector: FlowCollector<TimeClockTimersHolder>) :
    FlowCollector<CallbackEvent<TimeClockTimersHolder>> {
    override suspend fun emit(value: CallbackEvent<TimeClockTimersHolder>) {
        value.value?.let { collector.emit(it) }
    }
}
