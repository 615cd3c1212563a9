/*
 * Turns callback events into plain strings, forwarding each non-null value in upstream order and
 * dropping events without one.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow обертка для строк
 */
internal class StringFlow(
    private val upstream: Flow<CallbackEvent<String>>
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect {
            // An empty string is still non-null and is forwarded.
            it.value?.let { value ->
                collector.emit(value)
            }
        }
    }
}
