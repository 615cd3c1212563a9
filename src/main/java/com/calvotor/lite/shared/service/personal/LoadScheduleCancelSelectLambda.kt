/*
 * When invoked, writes the captured shift info, cancel request and schedule event into the
 * service's selection fields. The three values are replaced together.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest

internal class LoadScheduleCancelSelectLambda(
    private val service: TimeSchedulePersonalService,
    private val shiftInfo: ShiftInfo,
    private val timeScheduleCancelRequest: TimeScheduleCancelRequest?,
    private val scheduleEvent: TimeScheduleEvent
) : () -> Unit {
    public override operator fun invoke() {
        service.selectedShiftInfo = shiftInfo
        // The cancel request is nullable, so selecting an event that has no cancel request sets
        // this field to null instead of keeping the previous one.
        service.selectedScheduleCancelRequest = timeScheduleCancelRequest
        service.selectedScheduleEvent = scheduleEvent
    }
}
