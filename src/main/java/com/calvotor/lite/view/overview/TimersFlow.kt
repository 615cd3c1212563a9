/*
 * Adapts a flow of callback events into a flow of bare timer holders by unwrapping each event's
 * value when collected.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimersFlow(private val source: Flow<CallbackEvent<TimeClockTimersHolder>>) : Flow<TimeClockTimersHolder> {
    override suspend fun collect(collector: FlowCollector<TimeClockTimersHolder>) {
        // Every collect wraps the downstream collector in a new unwrapping collector, so valueless
        // events are filtered out.
        source.collect(TimersValueCollector(collector))
    }
}
