/*
 * Adapts a DialogCallback collector to take CallbackEvent<DialogCallback>, passing on only the
 * events whose value is set.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

class DialogCallbackMappedCollector(private val downstream: FlowCollector<DialogCallback>) : FlowCollector<CallbackEvent<DialogCallback>> {
    // Events without a value are dropped.
    override suspend fun emit(value: CallbackEvent<DialogCallback>) {
        // This emit returns only after the downstream emit has returned.
        value.value?.let { downstream.emit(it) }
    }
}
