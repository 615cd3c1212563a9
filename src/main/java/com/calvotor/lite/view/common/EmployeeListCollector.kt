/*
 * Shows each emitted employee-group list in the fragment's list as search-type items, and makes
 * the nothing-found view visible exactly when that list is empty.
 */
package com.calvotor.lite.view.common

import androidx.core.view.isVisible
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import kotlinx.coroutines.flow.FlowCollector

class EmployeeListCollector(
    private val fragment: SelectEmployeesFragment
) : FlowCollector<List<EmployeeGroupItem>> {
    override suspend fun emit(value: List<EmployeeGroupItem>) {
        with(fragment.binding) {
            nothingFound.isVisible = value.isEmpty()
            fragment.createAdapter(list, value, SelectEmployeesFragment.ItemType.SEARCH)
        }
    }
}
