/*
 * Date-picker callback for a calendar event's end date. It stores the picked value in the view
 * model, then refreshes the shown dates and the duration from the view model.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeCalendarEventBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel

internal class CalendarEndDateHandler(
    private val viewModel: CalendarEventAddViewModel,
    private val binding: FragmentTimeScheduleAdministrativeCalendarEventBinding,
) : Function1<Long, Unit> {

    override fun invoke(date: Long) {
        viewModel.selectEndDate(date)
        // Both date fields and the duration are rewritten, so the views show whatever the view
        // model now holds.
        binding.dateEndValue.setText(viewModel.readableEndDate)
        binding.dateStartValue.setText(viewModel.readableStartDate)
        binding.duration.setText(viewModel.readableDuration)
    }
}
