/*
 * Sends a message string from saving a calendar request to the view model's message callback.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

class SaveCalendarEventRequestShowMessage (
    private val model: CalendarEventAddViewModel
) : (String) -> Unit{
    override fun invoke(it: String) {
        model.messageCallback.value = CallbackEvent(it)
    }
}
