/*
 * Time-picker callback for the start time: it hands the hour and minute to the view model, then
 * refreshes the start, end and duration labels.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding

internal class OnViewCreated2_3_3_1(
    private val fragmentDelegate: CalendarEventRequestAddFragment,
    private val bindingDelegate: FragmentCalendarEventAddBinding,
) : (Int, Int) -> Unit {
    override fun invoke(
        hour: Int,
        minute: Int
    ) {
        with(fragmentDelegate) {
            with(bindingDelegate) {
                viewModel.selectStartTime(hour, minute)
                // The labels are read only after selectStartTime returns, so they show whatever
                // start, end and duration the view model holds after the update.
                timeStartValue.text = viewModel.readableStartTime
                timeEndValue.text = viewModel.readableEndTime
                duration.text = viewModel.readableDuration
            }
        }
    }
}
