/*
 * Unwraps network error CallbackEvents, emitting each non-null value to the wrapped collector and
 * ignoring events that carry no value.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorEventCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let { collector.emit(it) }
    }
}
