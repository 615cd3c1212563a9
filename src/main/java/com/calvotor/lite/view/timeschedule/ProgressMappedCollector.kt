/*
 * Forwards the Boolean inside each callback event to the wrapped collector and ignores events with
 * a null value, as BooleanMappedCollector does.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ProgressMappedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
