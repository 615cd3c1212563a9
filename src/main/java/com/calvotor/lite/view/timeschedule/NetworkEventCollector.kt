/*
 * Unwraps CallbackEvent values and forwards only their non-null payloads downstream.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkEventCollector<T : Any>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The elvis return leaves emit before downstream is called, so events with a null payload
        // are dropped.
        downstream.emit(
            (value as CallbackEvent<T>).value ?: return
        )
    }

}
