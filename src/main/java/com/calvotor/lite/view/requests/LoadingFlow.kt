/*
 * Exposes a CallbackEvent flow as a Boolean loading flow through LoadingEventMapCollector.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlow(private val upstream: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Events with null values never reach collector.
        upstream.collect(LoadingEventMapCollector(collector))
    }
}
