package com.calvotor.lite.view.requests

/**
 * Selects the picked date and reloads the requests
 */
internal class DateSelectionHandler(
    private val fragment: RequestsFragment
) : (Long) -> Unit {

    override fun invoke(selectedDate: Long) {
        // Selection comes first, so the reload is requested after the date changes.
        fragment.viewModel.selectDate(selectedDate)
        fragment.viewModel.loadRequests()
    }
}
