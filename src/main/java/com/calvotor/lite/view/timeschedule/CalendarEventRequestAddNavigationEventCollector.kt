/*
 * Unwraps Boolean CallbackEvents for navigation, forwarding each non-null value to the wrapped
 * collector and dropping events whose value is null.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRequestAddNavigationEventCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CallbackEvent<Boolean>> {

    override suspend fun emit(event: CallbackEvent<Boolean>) {
        event.value?.let { collector.emit(it) }
    }
}
