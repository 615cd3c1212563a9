/*
 * Unwraps each CallbackEvent into its DialogCallback and passes it to the wrapped collector; an
 * event whose value is null is dropped without emitting anything.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddDialogEventCollector(
    private val collector: FlowCollector<DialogCallback>
) : FlowCollector<CallbackEvent<DialogCallback>> {

    override suspend fun emit(event: CallbackEvent<DialogCallback>) {
        event.value?.let { collector.emit(it) }
    }
}
