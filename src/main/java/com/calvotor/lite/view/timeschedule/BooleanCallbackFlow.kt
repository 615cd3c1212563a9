/*
 * Presents a flow of CallbackEvent<Boolean> as a Flow<Boolean>; each collect runs the source
 * through BooleanCallbackCollector, so null-valued events are skipped.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanCallbackFlow(
    private val flow: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanCallbackCollector(collector))
    }
}
