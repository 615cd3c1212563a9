/*
 * Exposes a Flow of CallbackEvent<DialogCallback> as a Flow<DialogCallback>, the element type that
 * DialogEmitter collects.
 */
package com.calvotor.lite.view

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogCallbackMappedFlow(private val source: Flow<CallbackEvent<DialogCallback>>) : Flow<DialogCallback> {
    override suspend fun collect(collector: FlowCollector<DialogCallback>) {
        // This returns only when the source's own collect returns.
        source.collect(DialogCallbackMappedCollector(collector))
    }
}
