package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.view.BooleanMappedCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApplyEnabledFlow(private val upstream: Flow<CallbackEvent<Boolean>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a separate collection of upstream, wrapped in
        // BooleanMappedCollector.
        upstream.collect(BooleanMappedCollector(collector))
    }
}
