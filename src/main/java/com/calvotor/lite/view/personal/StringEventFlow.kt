/*
 * Exposes a stream of callback events as a plain string stream. Each upstream event goes to a
 * StringEventCollector that wraps the downstream collector.
 */
package com.calvotor.lite.view.personal

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.calvotor.lite.view.overview.StringEventCollector

class StringEventFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringEventCollector(collector))
    }
}
