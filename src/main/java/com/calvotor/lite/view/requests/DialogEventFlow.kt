/*
 * Adapts a flow of CallbackEvent<DialogCallback> into a flow of plain DialogCallback values, and
 * does no work until something collects it.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogEventFlow(@Suppress("PropertyName") private val _upstream: Flow<@ParameterName("it") CallbackEvent<DialogCallback>>) : Flow<@ParameterName("it") DialogCallback> {
    override suspend fun collect(collector: FlowCollector<DialogCallback>): Unit {
        // Each collection collects the upstream once, wrapping the caller's collector so that
        // events with null values are skipped.
        return _upstream.collect(DialogEventCollector(collector))
    }
}
