/*
 * Click handler that saves the add-shift screen in one of two ways, chosen by the checked radio
 * button. A calendar event is saved through the fragment's calendar event view model, with values
 * read from the calendar binding. Any other choice is saved as a shift through the fragment's main
 * view model.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeAddShiftBinding
import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeCalendarEventBinding

internal class AddShiftClickHandler(
    private val shiftBinding: FragmentTimeScheduleAdministrativeAddShiftBinding,
    private val fragment: TimeScheduleAdministrativeAddShiftFragment,
    private val calendarBinding: FragmentTimeScheduleAdministrativeCalendarEventBinding,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Only the calendarEvent button selects the calendar save; any other checked id, or no
        // checked button, falls to the shift branch.
        if (shiftBinding.selectShift.checkedRadioButtonId == R.id.calendarEvent) {
            fragment.calendarEventAddViewModel.saveAdministrative(
                calendarBinding.allDayValue.isChecked,
                calendarBinding.comment.text.toString(),
                calendarBinding.moveIntersectingToOpenValue.isChecked,
            )
        } else {
            fragment.viewModel.actionButtonClicked(
                shiftBinding.schedule.descriptionTextEdit.text.toString(),
            )
        }
    }
}
