/*
 * Exposes a flow of TimeClockTimersHolder built from a flow of CallbackEvent wrappers; collecting
 * it collects the source through TimersValueCollector, which passes only non-null values to the
 * caller's collector.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.dataholder.TimeClockTimersHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimersFlow(private val source: Flow<CallbackEvent<TimeClockTimersHolder>>) :
    Flow<TimeClockTimersHolder> {
    override suspend fun collect(collector: FlowCollector<TimeClockTimersHolder>) {
        source.collect(TimersValueCollector(collector))
    }
}
