/*
 * Takes CallbackEvent items from an upstream flow and passes their values to the wrapped
 * downstream collector, suspending until it finishes.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects non-null values into a downstream collector. */
class MapNotNullCollector6<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(event: CallbackEvent<T>) {
        // Null values are filtered out here, so downstream only ever gets non-null items.
        event.value?.let { value ->
            collector.emit(value)
        }
    }
}
