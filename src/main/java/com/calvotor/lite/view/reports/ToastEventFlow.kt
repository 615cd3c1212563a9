/*
 * Converts a CallbackEvent<String> flow into message strings by collecting the source through
 * ToastEventFlowCollector, which skips null values.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(
    private val source: Flow<CallbackEvent<String>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ToastEventFlowCollector(collector))
    }

}
