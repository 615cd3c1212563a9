/*
 * Callback that ignores its View argument, makes the calendar layout's root visible, then asks the
 * fragment's view model to load calendar data.
 */
package com.calvotor.lite.view.availability

import android.view.View
import androidx.core.view.isVisible
import com.calvotor.lite.databinding.FragmentCalendarBinding

internal class ShowCalendarAndLoadFirst(
    private val calendar: FragmentCalendarBinding,
    private val fragment: AccountAvailabilityFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        calendar.root.isVisible = true
        fragment.viewModel.loadDataForCalendar()
    }
}
