/*
 * Turns a flow of Boolean CallbackEvents into a plain Boolean flow, skipping null values.
 */
package com.calvotor.lite.view.requests

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarProgressFlow(private val upstream: Flow<CallbackEvent<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream again.
        upstream.collect(CalendarEventMapCollector(collector))
    }
}
