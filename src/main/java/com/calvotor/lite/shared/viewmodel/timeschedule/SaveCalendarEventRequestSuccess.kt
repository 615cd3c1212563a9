/*
 * Runs after a calendar request is saved successfully. It clears the request service's state, then
 * posts a success dialog whose title and body are translated texts.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback

class SaveCalendarEventRequestSuccess(
    private val model: CalendarEventAddViewModel
) : () -> Unit {
    override fun invoke() {
        // The clearing happens before the dialog is posted, so the request state is already empty
        // when the success event is sent.
        model.calendarEventRequestService.clear()

        // The two translation keys fill the two DialogCallback arguments in this order.
        model.successCallback.value = CallbackEvent(
            DialogCallback(
                model.translateRepository.translate("calendar_request_sent"),
                model.translateRepository.translate("you_will_get_push_notification")
            )
        )
    }
}
