/*
 * Turns a Flow of CallbackEvent<Boolean> into a Flow<Boolean>. Every collection goes through a new
 * LoadingEventCollector, which filters out events whose value is null.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingEventFlow(
    private val upstream: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingEventCollector(collector))
    }
}
