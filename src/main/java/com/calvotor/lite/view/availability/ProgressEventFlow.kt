/*
 * Adapts a Flow of CallbackEvent<Boolean> into a Flow<Boolean>. Every collection routes upstream
 * items through a new ProgressEventCollector, so only non-null flags come out.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressEventFlow(
    private val upstream: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProgressEventCollector(collector))
    }
}
