/*
 * Exposes a flow of callback events as a String flow, handing each collection a
 * StringValueCollector over the source.
 */
package com.calvotor.lite.view.personal.messages

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow(private val source: Flow<CallbackEvent<*>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringValueCollector(collector))
    }
}
