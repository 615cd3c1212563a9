/*
 * Unwraps each count event, emitting its value downstream and silently skipping events whose value
 * is null.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class SelectedCountFlowCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<CallbackEvent<Int>> {
    override suspend fun emit(value: CallbackEvent<Int>) {
        value.value?.let { collector.emit(it) }
    }
}
