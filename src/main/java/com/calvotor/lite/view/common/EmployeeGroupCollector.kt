/*
 * Rebuilds the fragment's list adapter for each emitted employee group, showing that one group as
 * a selected item.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import kotlinx.coroutines.flow.FlowCollector

internal class EmployeeGroupCollector(private val fragment: SelectEmployeesFragment) :
    FlowCollector<EmployeeGroupItem> {
    override suspend fun emit(value: EmployeeGroupItem) {
        // Each emission passes a one-element list, so earlier groups are not carried along.
        fragment.createAdapter(
            fragment.binding.list,
            listOf(value),
            SelectEmployeesFragment.ItemType.SELECTED
        )
    }
}
