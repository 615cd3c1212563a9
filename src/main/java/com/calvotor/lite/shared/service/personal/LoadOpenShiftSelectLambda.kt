/*
 * When invoked, records the captured shift info and open shift as the service's selection. It also
 * looks up any request the service holds for that shift's event id.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

internal class LoadOpenShiftSelectLambda(
    private val service: TimeSchedulePersonalService,
    private val shiftInfo: ShiftInfo,
    private val scheduleEvent: TimeScheduleEvent
) : () -> Unit {
    public override operator fun invoke() {
        service.selectedShiftInfo = shiftInfo
        service.selectedOpenShift = scheduleEvent
        // The lookup is keyed by scheduleEvent.id. If no entry exists, it gives null and clears a
        // request left from an earlier selection.
        service.selectedOpenShiftRequest = service.scheduleRequestsByScheduleEventId[scheduleEvent.id]
    }
}
