/*
 * Unwraps each incoming CallbackEvent and forwards its value to the wrapped downstream collector,
 * suspending until that downstream emit returns.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects non-null values into a downstream collector. */
class MapNotNullCollector4<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(event: CallbackEvent<T>) {
        // Events whose value is null are dropped, so downstream never receives null.
        event.value?.let { value ->
            collector.emit(value)
        }
    }
}
