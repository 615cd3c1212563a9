/*
 * Exposes a flow of CallbackEvent<String> as a flow of bare String messages.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(
    private val source: Flow<CallbackEvent<String>>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect re-collects the source through a ToastEventCollector, which drops null
        // payloads.
        source.collect(ToastEventCollector(collector))
    }
}
