/*
 * Adapts a flow of CallbackEvent<Boolean> into a plain Boolean flow by reading each event's value
 * as the source is collected.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only events that carry a value.
class NavigateEventFlow(private val source: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect { callbackEvent ->
            callbackEvent.value?.let {
                // The emit runs inside the source's collect, so the downstream collector suspends
                // the upstream and keeps its order.
                collector.emit(it)
            }
        }
}
