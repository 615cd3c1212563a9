/*
 * Turns a stream of callback events into a plain boolean flow; each collect subscribes to the
 * source through BooleanCallbackCollector, which skips null values.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanCallbackCollector(collector))
    }
}
