/*
 * Asks for navigation back by posting true to the view model's back callback.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

class SaveAdministrativeBackSuccess(
    private val model: CalendarEventAddViewModel
) : () -> Unit {
    override fun invoke() {
        model.backCallback.value = CallbackEvent(true)
    }
}
