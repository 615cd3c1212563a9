/*
 * Time-picker callback for a shift's start time. It stores the hour and minute in the fragment's
 * view model and shows only the readable start time, leaving the end field and the lunches
 * unchanged.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeScheduleBinding

internal class StartTimeHandler(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment,
    private val binding: FragmentTimeScheduleAdministrativeScheduleBinding,
) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        fragment.viewModel.selectStartTime(hour, minute)
        binding.timeStartValue.setText(fragment.viewModel.readableStartTime)
    }
}
