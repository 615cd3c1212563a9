/*
 * Posts true to the back callback, the same event that SaveAdministrativeBackSuccess sends.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

class SaveAdministrativeGoBack(
    private val model: CalendarEventAddViewModel
) : () -> Unit {
    override fun invoke() { model.backCallback.value = CallbackEvent(true) }
}
