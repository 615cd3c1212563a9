/*
 * Applies the empty flag to the reports fragment's empty-state view, which is shown only on the
 * events tab.
 */
package com.calvotor.lite.view.reports

import androidx.core.view.isVisible
import com.calvotor.lite.R
import com.calvotor.lite.shared.viewmodel.administration.reports.AccountReportsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateCollector(private val fragment: AccountReportsFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.emptyState.apply {
            // The flag alone is not enough: the view shows only when the checked tab, read through
            // peekContent(), is EVENTS and value is true, and any other tab hides it.
            root.isVisible = fragment.viewModel.checkedTab.value.peekContent() ==
                AccountReportsViewModel.Tab.EVENTS && value
            // Both texts are set on every emission, even when the view stays hidden.
            header.setText(R.string.no_events)
            subHeader.setText(R.string.nobody_started_working)
        }
    }
}
