/*
 * Passes the String inside each callback event on to the wrapped collector; events with a null
 * value are skipped without emitting.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class StringMappedCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CallbackEvent<String>> {
    override suspend fun emit(value: CallbackEvent<String>) {
        value.value?.let {
            collector.emit(it)
        }
    }
}
