/*
 * Handles a tap on an add-shift row: when the view model allows shift creation it runs the day's
 * callback and opens the add-shift screen, otherwise it shows a toast if an activity is attached.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem

internal class AddShiftClickListener(
        private val fragment: TimeScheduleAdministrativeFragment,
        private val model: ListItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.viewModel.canCreateShift) {
            (model.dayItem ?: throw RuntimeException("Specify day item")).apply {
                addShiftClicked.invoke()
            }
            fragment.navigate(R.id.openTimeScheduleAdministrativeAddShiftFragment)
        } else {
            fragment.activity?.run {
                ToastMessagesManager.showToast(this,
                        message = fragment.getString(R.string.you_can_not_create_shift))
            }
        }
    }
}
