/*
 * Adapts a Flow<Boolean?> into a Flow<Boolean> by wrapping each downstream collector.
 */
package com.calvotor.lite.view.timeclock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimeClockCommonIntervalsNotNullFlow(
    private val sourceFlow: Flow<Boolean?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call collects the source again through a fresh wrapping collector.
        sourceFlow.collect(TimeClockCommonIntervalsNotNullCollector(collector))
    }
}
