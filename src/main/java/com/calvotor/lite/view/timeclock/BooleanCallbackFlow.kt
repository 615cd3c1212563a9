/*
 * Turns a CallbackEvent flow into a plain Boolean flow: each collect collects the source through a
 * BooleanCallbackCollector, so null-valued events are skipped.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCallbackFlow(
    private val source: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanCallbackCollector(collector))
    }
}
