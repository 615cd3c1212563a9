/*
 * Turns a flow of callback events into a flow of their Boolean values, passing each non-null value
 * downstream in upstream order.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow обертка для простых boolean
 */
internal class BooleanFlow(
    private val upstream: Flow<CallbackEvent<Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect {
            // Events with a null value are dropped and never reach the collector.
            it.value?.let { value ->
                collector.emit(value)
            }
        }
    }
}
