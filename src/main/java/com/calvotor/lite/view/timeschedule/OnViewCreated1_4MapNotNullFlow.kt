/*
 * Exposes a Boolean flow over a flow of CallbackEvent<Boolean>, wrapping each downstream collector
 * in OnViewCreated1_4MapNotNullCollector before collecting the source.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnViewCreated1_4MapNotNullFlow(
    private val source: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call starts its own collection of the source.
        source.collect(OnViewCreated1_4MapNotNullCollector(collector))
    }
}
