/*
 * Unwraps CallbackEvent values and passes only their non-null payloads to a downstream collector.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingEventCollector<T : Any>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as CallbackEvent<T>).value?.let {
            downstream.emit(it)
        }
    }

}
