/*
 * Passes the Boolean inside each CallbackEvent to the wrapped collector, for LoadingFlow.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class LoadingEventMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CallbackEvent<Boolean>> {
    override suspend fun emit(value: CallbackEvent<Boolean>) {
        // A null value emits nothing.
        value.value?.let { collector.emit(it) }
    }
}
