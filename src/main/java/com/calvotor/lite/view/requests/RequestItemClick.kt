/*
 * Handles a click on a request list item. It first runs the item's own click action, then
 * navigates the fragment to a detail destination chosen from the view model's current requests
 * type.
 */
package com.calvotor.lite.view.requests

import android.view.View

import com.calvotor.lite.R
import com.calvotor.lite.shared.model.items.RequestsItem
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsType

internal class RequestItemClick(
    private val item: RequestsItem,
    private val fragment: RequestsFragment
) : (View) -> Unit {

    /** item click on list click listener implementation */
    override fun invoke(view: View) {
        item.onClick()

        val destination = when (fragment.viewModel.requestsType) {
            RequestsType.OPEN_SHIFT     -> {
                R.id.openOpenShiftRequestsInfoFragment
            }

            RequestsType.CALENDAR_EVENT -> {
                R.id.openCalendarEventRequestFragment
            }

            else                        -> {
                // Any requests type other than open shift or calendar event, including types added
                // later, goes to the cancel shift destination.
                R.id.openCancelShiftRequestsFragment
            }
        }

        fragment.navigate(destination)
    }
}
