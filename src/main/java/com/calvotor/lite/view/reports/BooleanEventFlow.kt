/*
 * Adapts a flow of CallbackEvent<Boolean> into a plain Boolean flow by passing every collection
 * through a new BooleanEventFlowCollector.
 */
package com.calvotor.lite.view.reports

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanEventFlow(
    private val source: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanEventFlowCollector(collector))
    }

}
