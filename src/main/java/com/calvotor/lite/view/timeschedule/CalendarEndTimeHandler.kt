/*
 * Time-picker callback for a calendar event's end time. It stores the hour and minute in the view
 * model, then refreshes the shown start and end times and the duration.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeCalendarEventBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel

internal class CalendarEndTimeHandler(
    private val viewModel: CalendarEventAddViewModel,
    private val binding: FragmentTimeScheduleAdministrativeCalendarEventBinding,
) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        viewModel.selectEndTime(hour, minute)
        // The start time is rewritten as well as the end time, so both fields match the view model
        // after the selection.
        binding.timeStartValue.setText(viewModel.readableStartTime)
        binding.timeEndValue.setText(viewModel.readableEndTime)
        binding.duration.setText(viewModel.readableDuration)
    }
}
