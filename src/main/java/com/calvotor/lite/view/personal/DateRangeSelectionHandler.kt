/*
 * Passes a picked start and end pair to the fragment's view model, which selects that range and
 * loads it.
 */
package com.calvotor.lite.view.personal

import androidx.core.util.Pair

class DateRangeSelectionHandler(
    private val fragment: PersonalReportFragment
) : (Pair<Long, Long>) -> Unit {
    override fun invoke(pair: Pair<Long, Long>) {
        fragment.viewModel.selectDateRangeAndLoad(pair.first, pair.second)
    }

}
