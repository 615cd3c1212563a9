/*
 * Date-picker callback for a shift's start date. It stores the date in the fragment's view model,
 * rewrites both date fields, and then rebuilds the lunches.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeScheduleBinding

internal class StartDateHandler(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment,
    private val binding: FragmentTimeScheduleAdministrativeScheduleBinding,
) : Function1<Long, Unit> {

    override fun invoke(date: Long) {
        fragment.viewModel.selectStartDate(date)
        binding.dateStartValue.setText(fragment.viewModel.readableStartDate)
        binding.dateEndValue.setText(fragment.viewModel.readableEndDate)
        // The lunches are rebuilt only after the view model holds the new start date.
        fragment.initLunches()
    }
}
