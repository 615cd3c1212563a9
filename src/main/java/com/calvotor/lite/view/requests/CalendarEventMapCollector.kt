/*
 * Forwards the Boolean inside each CallbackEvent to the wrapped collector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class CalendarEventMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // Events with a null value are dropped and nothing is emitted.
        value.value?.let { collector.emit(it) }
    }
}
