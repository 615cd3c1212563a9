/*
 * Exposes a CallbackEvent<Boolean> flow as a Boolean flow. Each collection wraps its collector in
 * BooleanMappedCollector, which drops null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedFlow(private val upstream: Flow<CallbackEvent<Boolean>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanMappedCollector(collector))
    }
}
