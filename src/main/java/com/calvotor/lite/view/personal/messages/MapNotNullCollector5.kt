/*
 * Unwraps each incoming CallbackEvent and hands its value to the wrapped downstream collector,
 * suspending until that downstream emit finishes.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects non-null values into a downstream collector. */
class MapNotNullCollector5<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(event: CallbackEvent<T>) {
        // A null value skips the downstream emit entirely, so null events vanish from the stream.
        event.value?.let { value ->
            collector.emit(value)
        }
    }
}
