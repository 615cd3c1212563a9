/*
 * Wraps a DialogCallback collector and feeds it the contents of CallbackEvent wrappers, skipping
 * events with no value.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.FlowCollector

internal class DialogEventCollector(
    private val collector: FlowCollector<DialogCallback>
) : FlowCollector<CallbackEvent<DialogCallback>> {

    override suspend fun emit(value: CallbackEvent<DialogCallback>) {
        // An event whose value is null emits nothing downstream.
        value.value?.let { collector.emit(it) }
    }
}
