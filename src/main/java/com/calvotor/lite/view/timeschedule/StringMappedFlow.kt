/*
 * Adapts a CallbackEvent<String> flow to a String flow. Every collect call subscribes upstream
 * with a new StringMappedCollector that filters out null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringMappedFlow(private val upstream: Flow<CallbackEvent<String>>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StringMappedCollector(collector))
    }
}
