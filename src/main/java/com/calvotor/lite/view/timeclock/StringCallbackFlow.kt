/*
 * Turns a flow of string callback events into a flow of strings, subscribing upstream through
 * StringCallbackValueCollector on each collect.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringCallbackFlow(
    private val upstream: Flow<CallbackEvent<String>>
) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StringCallbackValueCollector(collector))
    }
}
