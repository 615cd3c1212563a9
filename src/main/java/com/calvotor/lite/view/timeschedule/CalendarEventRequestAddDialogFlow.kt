/*
 * Turns a flow of dialog CallbackEvents into a flow of bare callbacks. Each collect call starts
 * its own collection of the source and skips events whose values are null.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddDialogFlow(
    private val source: Flow<CallbackEvent<DialogCallback>>
) : Flow<DialogCallback> {

    override suspend fun collect(collector: FlowCollector<DialogCallback>) {
        source.collect(CalendarEventRequestAddDialogEventCollector(collector))
    }
}
