/*
 * Forwards the string held in each CallbackEvent to the wrapped collector, emitting nothing when
 * that value is null.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastValueCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        value.value?.let { collector.emit(it) }
    }
}
