/*
 * Date-picker callback for a calendar event's start date. It stores the picked value in the view
 * model, then refreshes the shown dates and the duration from it.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeCalendarEventBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel

internal class CalendarStartDateHandler(
    private val viewModel: CalendarEventAddViewModel,
    private val binding: FragmentTimeScheduleAdministrativeCalendarEventBinding,
) : Function1<Long, Unit> {

    override fun invoke(date: Long) {
        viewModel.selectStartDate(date)
        binding.dateStartValue.setText(viewModel.readableStartDate)
        // The end date and duration are refreshed too, so all three fields match the view model
        // after the selection.
        binding.dateEndValue.setText(viewModel.readableEndDate)
        binding.duration.setText(viewModel.readableDuration)
    }
}
