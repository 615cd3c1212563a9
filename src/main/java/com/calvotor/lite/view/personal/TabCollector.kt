/*
 * Shows the current tab in the fragment's views: the bottom group is visible only on the timesheet
 * tab, and the switcher is checked to the matching button.
 */
package com.calvotor.lite.view.personal

import androidx.core.view.isVisible
import com.calvotor.lite.R
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportViewModel
import kotlinx.coroutines.flow.FlowCollector

class TabCollector(private val fragment: PersonalReportFragment) :
    FlowCollector<PersonalReportViewModel.Tab> {
    override suspend fun emit(tab: PersonalReportViewModel.Tab) {
        fragment.binding.bottomGroup.isVisible =
            tab == PersonalReportViewModel.Tab.TIMESHEET
        // Any tab other than the three listed maps to -1 rather than to a button id.
        fragment.binding.switcher.check(
            when (tab) {
                PersonalReportViewModel.Tab.TIMESHEET -> R.id.timesheet
                PersonalReportViewModel.Tab.MARKS -> R.id.marks
                PersonalReportViewModel.Tab.CONFIRMATIONS -> R.id.confirmations
                else -> -1
            }
        )
    }
}
