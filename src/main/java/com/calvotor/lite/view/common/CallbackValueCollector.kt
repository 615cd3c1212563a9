/*
 * Unwraps CallbackEvent values and forwards only non-null payloads to the wrapped collector, so
 * events without a value are dropped.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class CallbackValueCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<CallbackEvent<T>> {

    override suspend fun emit(value: CallbackEvent<T>) {
        val data = value.value
        if (data != null) collector.emit(data)
    }
}
