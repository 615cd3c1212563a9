/*
 * Exposes toast CallbackEvents as plain strings by collecting the source through
 * ToastEventCollector, so null-valued events never reach the collector.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ToastEventCollector(collector))
    }
}
