package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream value must be a CallbackEvent; any other type throws ClassCastException here.
 */
class PagingEventCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any> {
    // Unwraps the event value and skips events without one.
    override suspend fun emit(value: Any) {
        (value as CallbackEvent<*>).value?.let {
            collector.emit(it as T)
        }
    }
}
