/*
 * Time-picker callback for a calendar event's start time. It stores the hour and minute in the
 * view model, then refreshes both time fields and the duration from it.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeCalendarEventBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel

internal class CalendarStartTimeHandler(
    private val viewModel: CalendarEventAddViewModel,
    private val binding: FragmentTimeScheduleAdministrativeCalendarEventBinding,
) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        viewModel.selectStartTime(hour, minute)
        binding.timeStartValue.setText(viewModel.readableStartTime)
        // The end time is rewritten as well as the start time, so both fields match the view model
        // after the selection.
        binding.timeEndValue.setText(viewModel.readableEndTime)
        binding.duration.setText(viewModel.readableDuration)
    }
}
