/*
 * Turns a flow of CallbackEvent<DialogCallback> into a flow of plain DialogCallback by collecting
 * the source through DialogEventCollector, which drops null values.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DialogEventFlow(val flow: Flow<CallbackEvent<DialogCallback>>) : Flow<DialogCallback> {

    override suspend fun collect(collector: FlowCollector<DialogCallback>) {
        flow.collect(DialogEventCollector(collector))
    }
}
