/*
 * When invoked as a click callback, stores the given open-shift exchange info as the service's
 * selected open-shift request.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.ShiftsExchangeInfo

internal class OpenShiftSelection(
    private val service: RequestsService,
    private val shiftInfo: ShiftsExchangeInfo
    ) : () -> Unit {

    override fun invoke() {
        service.selectedOpenShiftRequestInfo = shiftInfo
    }
}
