package com.calvotor.lite.view.reports

import android.view.View

import androidx.navigation.findNavController

import com.calvotor.lite.R
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel

/**
 * A click handler for an access event report item.
 */
internal class AccountReportsEventClickListener(
    private val itemModel: AccessEventReportItemViewModel,
    private val fragment: AccountReportsFragment,
) : (View) -> Unit {

    /**
     * Navigates to the report detail screen when an item is clicked.
     */
    override fun invoke(view: View) {
        // The item's own click handling runs first, before navigation to the detail screen starts.
        itemModel.onClick()
        // If the fragment is detached, activity is null and navigation is skipped, but onClick has
        // already run.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openAccessEventReportFullData)
    }
}
