/*
 * Applies each emitted empty-state value to the fragment's views. Any value other than NONE hides
 * the list and shows the empty-state panel with that value's title and subtitle.
 */
package com.calvotor.lite.view.personal

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calvotor.lite.shared.model.PersonalReportEmptyState
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportViewModel
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val fragment: PersonalReportFragment) :
    FlowCollector<PersonalReportEmptyState> {
    override suspend fun emit(value: PersonalReportEmptyState) {
        val isEmpty = value != PersonalReportEmptyState.NONE
        fragment.binding.apply {
            list.isGone = isEmpty
            emptyState.root.isVisible = isEmpty
            // The title and subtitle are written even for NONE, while the panel stays hidden.
            emptyState.header.text = value.title
            emptyState.subHeader.text = value.subtitle
            // The bottom group is shown only for a non-empty timesheet tab
            bottomGroup.isVisible =
                !isEmpty && fragment.viewModel.checkedTab.value.peekContent() == PersonalReportViewModel.Tab.TIMESHEET
        }
    }
}
