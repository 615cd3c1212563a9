/*
 * Exposes the String values of upstream CallbackEvents as a flow.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastEventFlow(private val upstream: Flow<CallbackEvent<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // ToastEventMapCollector drops events whose value is null.
        upstream.collect(ToastEventMapCollector(collector))
    }
}
