/*
 * Unwraps each CallbackEvent, forwarding its value to the wrapped collector and silently dropping
 * any event whose value is null.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class LoadingEventCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<CallbackEvent<T>> {
    override suspend fun emit(value: CallbackEvent<T>) {
        value.value?.let { collector.emit(it) }
    }
}
