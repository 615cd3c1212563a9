/*
 * Unwraps each CallbackEvent<Boolean> and passes its non-null value on to the wrapped collector.
 * Events whose value is null are dropped.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ProgressEventCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<Boolean>> {

    override suspend fun emit(value: CallbackEvent<Boolean>) {
        value.value
            ?.let { collector.emit(it) }
    }
}
