/*
 * Turns a CallbackEvent<Boolean> flow into a Boolean flow by collecting upstream through
 * ProgressMappedCollector, so null-valued events never reach downstream.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressMappedFlow(private val upstream: Flow<CallbackEvent<Boolean>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProgressMappedCollector(collector))
    }
}
