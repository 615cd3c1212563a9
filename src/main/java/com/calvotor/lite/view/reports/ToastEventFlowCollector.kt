/*
 * Unwraps CallbackEvent<String> values into strings for the downstream collector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlowCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    /**
     * The cast checks only the erased CallbackEvent type. Null getValue results are skipped.
     */
    override suspend fun emit(value: T) {
        (value as CallbackEvent<String>).getValue()?.let { collector.emit(it) }
    }

}
