/*
 * Date-picker callback for the end date: it stores the chosen value in the view model and then
 * refreshes the end, start and duration labels.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding

internal class OnViewCreated2_3_2_1(
    private val fragmentDelegate: CalendarEventRequestAddFragment,
    private val bindingDelegate: FragmentCalendarEventAddBinding,
) : (Long) -> Unit {
    override fun invoke(date: Long) {
        with(fragmentDelegate) {
            with(bindingDelegate) {
                viewModel.selectEndDate(date)
                // All three labels are refreshed after selectEndDate, so any change the view model
                // makes to the start or the duration is shown too.
                dateEndValue.text = viewModel.readableEndDate
                dateStartValue.text = viewModel.readableStartDate
                duration.text = viewModel.readableDuration
            }
        }
    }
}
