package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null values carried by incoming callback events.
class CallbackValueCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {

    /**
     * Only the CallbackEvent class is checked at runtime; events with a null value are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        (value as CallbackEvent<Boolean>).value?.let { collector.emit(it) }
    }
}
