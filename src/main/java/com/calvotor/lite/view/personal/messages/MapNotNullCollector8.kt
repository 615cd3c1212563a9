/*
 * Strips the CallbackEvent wrapper from each emission and passes the inner value downstream,
 * suspending until the downstream collector returns.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects non-null values into a downstream collector. */
class MapNotNullCollector8<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(event: CallbackEvent<T>) {
        // Events with a null value are skipped, so the downstream collector sees only non-null
        // values.
        event.value?.let { value ->
            collector.emit(value)
        }
    }
}
