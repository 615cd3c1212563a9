/*
 * Updates the request category badges from each opened-requests count response. Each count is
 * written to its text view, and the view is shown only when the count is not the string "0". The
 * timesheet events label changes with the same test.
 */
package com.calvotor.lite.view.requests

import androidx.core.view.isVisible

import com.calvotor.lite.R
import com.calvotor.lite.shared.network.dto.administration.OpenedRequestsCountResponse

import kotlinx.coroutines.flow.FlowCollector

internal class OpenedRequestsCollector(
    private val fragment: RequestsFragment
) : FlowCollector<OpenedRequestsCountResponse> {

    override suspend fun emit(response: OpenedRequestsCountResponse) {
        val data = response.showData

        fragment.binding.apply {
            openShiftsCount.text = data.openShifts
            // The test compares strings, so a value such as "00" still shows the badge.
            openShiftsCount.isVisible = data.openShifts != "0"

            timesheetEventsCount.text = data.calendarEvents
            timesheetEventsCount.isVisible = data.calendarEvents != "0"

            // The short label is used exactly when the events badge is visible, and the full label
            // is used when it is hidden.
            timesheetEventsText.setText(
                if (data.calendarEvents != "0") {
                    R.string.timesheet_events_short

                } else {
                    R.string.timesheet_events
                }
            )

            cancelShiftRequestsCount.text = data.cancelShifts
            cancelShiftRequestsCount.isVisible = data.cancelShifts != "0"
        }
    }
}
