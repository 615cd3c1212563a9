/*
 * Unwraps CallbackEvent items for a plain-value collector, passing on each non-null value and
 * dropping events that carry null.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class CallbackEventCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
