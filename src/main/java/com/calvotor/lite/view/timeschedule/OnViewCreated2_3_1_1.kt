/*
 * Date-picker callback for the start date: it passes the chosen value to the view model and then
 * refreshes the start, end and duration labels.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding

internal class OnViewCreated2_3_1_1(
    private val fragmentDelegate: CalendarEventRequestAddFragment,
    private val bindingDelegate: FragmentCalendarEventAddBinding,
) : (Long) -> Unit {
    override fun invoke(date: Long) {
        with(fragmentDelegate) {
            with(bindingDelegate) {
                viewModel.selectStartDate(date)
                // All three labels are re-read after the update, so any change the view model
                // makes to the end or the duration appears at once.
                dateStartValue.text = viewModel.readableStartDate
                dateEndValue.text = viewModel.readableEndDate
                duration.text = viewModel.readableDuration
            }
        }
    }
}
