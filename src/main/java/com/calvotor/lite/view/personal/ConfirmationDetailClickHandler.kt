/*
 * Click listener for one confirmation row that opens the confirmation detail screen through the
 * activity's main menu navigation graph.
 */
package com.calvotor.lite.view.personal

import android.view.View

import androidx.navigation.findNavController

import com.calvotor.lite.R
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItem

internal class ConfirmationDetailClickHandler(
    private val item: ConfirmationListItem,
    private val fragment: PersonalReportFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (item.isPartiallyConfirmed) {
            // The item is clicked before navigating. Rows that are not partially confirmed do
            // nothing, and so does a fragment with no activity.
            item.clickItem()
            fragment.activity?.let { activity ->
                val controller = activity.findNavController(R.id.main_menu_navigation)
                controller.navigate(R.id.openPersonalConfirmationDetail)
            }
        }
    }
}
