/*
 * Adapts a flow of callback events into a flow of bare time clock view states by unwrapping each
 * event when collected.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.TimeClockViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeClockStateFlow(private val source: Flow<CallbackEvent<TimeClockViewState>>) : Flow<TimeClockViewState> {
    override suspend fun collect(collector: FlowCollector<TimeClockViewState>) {
        // A new unwrapping collector wraps the downstream one on every collect, so events lacking
        // a value are filtered out.
        source.collect(TimeClockStateValueCollector(collector))
    }
}
