/*
 * Shows an error text by passing it unchanged to the view model's message callback.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

class SaveAdministrativeShowError(
    private val model: CalendarEventAddViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.messageCallback.value = CallbackEvent(it)
    }
}
