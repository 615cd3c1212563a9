/*
 * Adapts a flow of CallbackEvent<Boolean> into a flow of plain Booleans, and does no work until
 * collect is called.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlow(@Suppress("PropertyName") private val _upstream: Flow<@ParameterName("it") CallbackEvent<Boolean>>) : Flow<@ParameterName("it") Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
        // Every collection collects the upstream once through a ProgressEventCollector, which
        // skips events whose value is null.
        return _upstream.collect(ProgressEventCollector(collector))
    }
}
