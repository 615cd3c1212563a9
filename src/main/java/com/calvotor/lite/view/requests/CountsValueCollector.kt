/*
 * Unwraps callback events and passes only their values to the wrapped collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class CountsValueCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(value: CallbackEvent<T>) {
        // Events with a null value are dropped, not forwarded.
        value.value?.let { collector.emit(it) }
    }
}
