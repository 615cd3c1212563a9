/*
 * Turns off the view model's loading indicator by posting a false CallbackEvent.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent

class ProcessNewFileHideLoading(
    private val model: CalendarEventAddViewModel
) : () -> Unit {
    override fun invoke() {
        model.loading.value = CallbackEvent(false)
    }
}
