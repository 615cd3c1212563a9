/*
 * Time-picker callback for a shift's end time. It stores the hour and minute in the fragment's
 * view model and shows only the readable end time, leaving the start field and the lunches
 * unchanged.
 */
package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeScheduleBinding

internal class EndTimeHandler(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment,
    private val binding: FragmentTimeScheduleAdministrativeScheduleBinding,
) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        fragment.viewModel.selectEndTime(hour, minute)
        binding.timeEndValue.setText(fragment.viewModel.readableEndTime)
    }
}
