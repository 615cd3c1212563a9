/*
 * Adapts a flow of CallbackEvent<String> into a flow of plain strings, and does no work until
 * something collects it.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(@Suppress("PropertyName") private val _upstream: Flow<@ParameterName("it") CallbackEvent<String>>) : Flow<@ParameterName("it") String> {
    override suspend fun collect(collector: FlowCollector<String>): Unit {
        // Every collection collects the upstream once through a ToastEventCollector, which skips
        // events whose value is null.
        return _upstream.collect(ToastEventCollector(collector))
    }
}
