package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value must be a CallbackEvent, otherwise emit throws ClassCastException.
 */
class ToastEventCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any> {
    // Unwraps the event value and skips events without one.
    override suspend fun emit(value: Any) {
        (value as CallbackEvent<*>).value?.let {
            collector.emit(it as T)
        }
    }
}
