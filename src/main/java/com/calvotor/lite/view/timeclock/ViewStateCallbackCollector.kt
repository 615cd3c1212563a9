/*
 * Forwards the TimeClockViewState inside each CallbackEvent to the wrapped collector, skipping
 * events whose value is null so downstream collectors only receive non-null states.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.TimeClockViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCallbackCollector(
    private val unsafeFlow: FlowCollector<TimeClockViewState>
) : FlowCollector<CallbackEvent<TimeClockViewState>> {
    override suspend fun emit(value: CallbackEvent<TimeClockViewState>) {
        value.value?.let {
            unsafeFlow.emit(it)
        }
    }
}
