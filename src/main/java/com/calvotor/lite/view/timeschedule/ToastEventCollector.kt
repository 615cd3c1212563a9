/*
 * Unwraps each CallbackEvent and forwards its String value to the wrapped collector, suspending
 * until that collector finishes; events whose value reads as null are skipped.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ToastEventCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        value.value?.let { collector.emit(it) }
    }
}
