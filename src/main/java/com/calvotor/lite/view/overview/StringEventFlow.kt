/*
 * Exposes a CallbackEvent<String> flow as a Flow<String>; each collect runs the source again
 * through a new StringEventCollector, which drops null-valued events.
 */
package com.calvotor.lite.view.overview

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringEventFlow(private val source: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringEventCollector(collector))
    }
}
