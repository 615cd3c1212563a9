/*
 * Unwraps CallbackEvent<Boolean> values for a downstream Boolean collector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class BooleanEventFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    /**
     * A value that is not a CallbackEvent throws ClassCastException, and a null getValue result
     * emits nothing.
     */
    override suspend fun emit(value: T) {
        (value as CallbackEvent<Boolean>).getValue()?.let { collector.emit(it) }
    }

}
