/*
 * Exposes a Flow of CallbackEvent<String?> as a Flow<String>. Each collection passes items through
 * a new ToastEventCollector, which drops null messages.
 */
package com.calvotor.lite.view.availability

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(
    private val upstream: Flow<CallbackEvent<String?>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ToastEventCollector(collector))
    }
}
