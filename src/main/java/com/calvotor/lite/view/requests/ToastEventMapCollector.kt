/*
 * Forwards the String inside each CallbackEvent to the wrapped collector for ToastEventFlow.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastEventMapCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        // Null values are skipped.
        value.value?.let { collector.emit(it) }
    }
}
