/*
 * Exposes a CallbackEvent<Boolean> flow as a Flow<Boolean>; each collect runs the source again
 * through a new LocationEventCollector, so null-valued events never reach the caller.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocationEventFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LocationEventCollector(collector))
    }
}
