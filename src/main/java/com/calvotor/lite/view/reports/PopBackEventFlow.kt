/*
 * Unwraps a CallbackEvent<Boolean> flow into Booleans, building a fresh PopBackEventFlowCollector
 * for each collect call.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopBackEventFlow(
    private val source: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PopBackEventFlowCollector(collector))
    }

}
