/*
 * Takes the Boolean out of each CallbackEvent and forwards it downstream.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.FlowCollector

class PopBackEventFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    /**
     * Only non-null results are forwarded, and a value that is not a CallbackEvent throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as CallbackEvent<Boolean>).getValue()?.let { collector.emit(it) }
    }

}
