/*
 * Unwraps CallbackEvent values and forwards only their non-null payloads downstream.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ToastEventCollector<T : Any>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The elvis return exits emit early, so events without a payload never reach the
        // downstream collector.
        downstream.emit(
            (value as CallbackEvent<T>).value ?: return
        )
    }

}
