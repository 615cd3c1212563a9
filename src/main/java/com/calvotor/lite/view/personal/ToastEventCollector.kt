/*
 * Unwraps toast CallbackEvents, emitting each non-null message to the wrapped collector and
 * ignoring events without a value.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastEventCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let { collector.emit(it) }
    }
}
