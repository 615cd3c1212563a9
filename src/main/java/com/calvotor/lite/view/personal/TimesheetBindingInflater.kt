/*
 * Inflates a timesheet row binding with the fragment's layout inflater. Passing false leaves
 * attaching the row to the list itself.
 */
package com.calvotor.lite.view.personal

import android.view.ViewGroup
import com.calvotor.lite.databinding.ListItemTimesheetBinding

internal class TimesheetBindingInflater(private val fragment: PersonalReportFragment)
    : (ViewGroup) -> ListItemTimesheetBinding {
    override fun invoke(parent: ViewGroup) = ListItemTimesheetBinding.inflate(
        fragment.layoutInflater,
        parent,
        false
    )
}
