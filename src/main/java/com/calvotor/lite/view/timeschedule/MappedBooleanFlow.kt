/*
 * Boolean flow over callback events that forwards only their non-null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow(
    private val upstream: Flow<CallbackEvent<Boolean>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection wraps the downstream collector, so null event values are dropped rather
        // than emitted.
        upstream.collect(CallbackValueCollector(collector))
    }
}
