/*
 * Emits the string carried by each callback event downstream in arrival order, skipping events
 * with a null value.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        value.value?.let { collector.emit(it) }
    }
}
