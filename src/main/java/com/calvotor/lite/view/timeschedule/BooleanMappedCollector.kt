/*
 * Unwraps callback events carrying a Boolean and passes their values to a downstream collector,
 * skipping events whose value is null.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
