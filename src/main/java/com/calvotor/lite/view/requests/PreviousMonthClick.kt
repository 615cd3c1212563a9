package com.calvotor.lite.view.requests

import android.view.View

internal class PreviousMonthClick(
    private val fragment: RequestsFragment
) : (View) -> Unit {

    /** left arrow on calendar listener implementation */
    override fun invoke(view: View) {
        // The clicked view is ignored; any view triggers the same month step.
        fragment.viewModel.loadPreviousMonthForCalendar()
    }
}
