/*
 * Turns callback events into the DialogCallback values they carry, so a collector such as
 * DialogCallbackHandler receives plain callbacks.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow обертка для диалоговых коллбеков
 */
internal class DialogCallbackFlow(
    private val upstream: Flow<CallbackEvent<DialogCallback>>
) : Flow<DialogCallback> {
    override suspend fun collect(
        collector: FlowCollector<DialogCallback>
    ) {
        upstream.collect {
            // Null values are skipped, and each non-null callback is emitted in upstream order.
            it.value?.let { value ->
                collector.emit(value)
            }
        }
    }
}
