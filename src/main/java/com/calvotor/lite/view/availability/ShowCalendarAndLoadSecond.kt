/*
 * The View parameter is unused; the calendar root is shown first, and then the fragment's view
 * model runs loadDataForCalendar.
 */
package com.calvotor.lite.view.availability

import android.view.View
import androidx.core.view.isVisible
import com.calvotor.lite.databinding.FragmentCalendarBinding

internal class ShowCalendarAndLoadSecond(
    private val calendar: FragmentCalendarBinding,
    private val fragment: AccountAvailabilityFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        calendar.root.isVisible = true
        fragment.viewModel.loadDataForCalendar()
    }
}
