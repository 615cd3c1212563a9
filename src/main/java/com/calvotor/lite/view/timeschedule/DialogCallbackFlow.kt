/*
 * Presents a flow of CallbackEvent<DialogCallback> as a Flow<DialogCallback>; each collect starts
 * a fresh collection of the source through DialogCallbackCollector, which drops null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogCallbackFlow(
    private val flow: Flow<CallbackEvent<DialogCallback>>
) : Flow<DialogCallback> {
    override suspend fun collect(collector: FlowCollector<DialogCallback>) {
        flow.collect(DialogCallbackCollector(collector))
    }
}
