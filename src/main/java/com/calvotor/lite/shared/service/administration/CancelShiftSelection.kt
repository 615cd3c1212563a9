/*
 * Records the tapped cancel-shift request as the service's selected shift info when invoked. It
 * pairs the request with its matched shift, which may be null, and with its shift description.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequestResponse

internal class CancelShiftSelection(
    private val service: RequestsService,
    private val shift: Shift?,
    private val response: TimeScheduleCancelRequestResponse
    ) : () -> Unit {

    override fun invoke() {
        service.selectedShiftInfo = ShiftInfo(
            shift,
            cancelShiftRequest = response,
            description = response.shiftDescription)
    }
}
