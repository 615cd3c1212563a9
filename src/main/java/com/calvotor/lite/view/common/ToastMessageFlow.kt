/*
 * Turns callback events into toast message strings; each collect runs its own upstream collection
 * through ToastMessageFlowCollector, dropping null-valued events.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageFlow(private val upstream: Flow<CallbackEvent<String>>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ToastMessageFlowCollector(collector))
    }
}
