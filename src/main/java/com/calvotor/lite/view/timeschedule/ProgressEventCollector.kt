/*
 * Unwraps each CallbackEvent and forwards its value to the wrapped Boolean collector, suspending
 * until that collector finishes; events whose value reads as null are skipped.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressEventCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value?.let { collector.emit(it) }
    }
}
