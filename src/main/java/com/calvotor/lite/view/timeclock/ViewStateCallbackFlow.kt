/*
 * Adapts a flow of CallbackEvent<TimeClockViewState> into a flow of bare states; every collect
 * runs the source through a ViewStateCallbackCollector, dropping events that carry no value.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.TimeClockViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCallbackFlow(
    private val source: Flow<CallbackEvent<TimeClockViewState>>,
) : Flow<TimeClockViewState> {
    override suspend fun collect(collector: FlowCollector<TimeClockViewState>) {
        source.collect(ViewStateCallbackCollector(collector))
    }
}
