/*
 * Time-picker callback for the end time: it hands the hour and minute to the view model and then
 * re-reads the start, end and duration labels.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding

internal class OnViewCreated2_3_4_1(
    private val fragmentDelegate: CalendarEventRequestAddFragment,
    private val bindingDelegate: FragmentCalendarEventAddBinding,
) : (Int, Int) -> Unit {
    override fun invoke(
        hour: Int,
        minute: Int
    ) {
        with(fragmentDelegate) {
            with(bindingDelegate) {
                viewModel.selectEndTime(hour, minute)
                // The start time is refreshed as well, so any change selectEndTime makes to the
                // start or the duration becomes visible.
                timeStartValue.text = viewModel.readableStartTime
                timeEndValue.text = viewModel.readableEndTime
                duration.text = viewModel.readableDuration
            }
        }
    }
}
