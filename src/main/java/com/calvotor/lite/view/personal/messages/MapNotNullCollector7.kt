/*
 * Forwards the value carried by each CallbackEvent to the wrapped downstream collector, suspending
 * until that downstream emit has completed.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects non-null values into a downstream collector. */
class MapNotNullCollector7<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(event: CallbackEvent<T>) {
        // When the event holds null, nothing is emitted and collection simply continues with the
        // next event.
        event.value?.let { value ->
            collector.emit(value)
        }
    }
}
