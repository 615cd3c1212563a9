/*
 * A click handler for one RequestsType: it restyles the top navigation, then tells the view model
 * which type was checked.
 */
package com.calvotor.lite.view.requests

import android.view.View
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsType

private class RequestsTopNavigationClick(
    private val fragment: RequestsFragment,
    private val type: RequestsType,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.applyTopNavigationStyle(type)
        fragment.viewModel.onButtonChecked(type)
    }
}
