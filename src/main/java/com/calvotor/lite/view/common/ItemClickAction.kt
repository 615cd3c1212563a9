/*
 * Lets a no-argument click, such as an availability row's, run the same item handling as tapping
 * the row, using the captured item, type and status.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.model.items.SelectionStatus

internal class ItemClickAction(
    private val model: EmployeeGroupItem,
    private val type: SelectEmployeesFragment.ItemType,
    private val selectionStatus: SelectionStatus,
    private val fragment: SelectEmployeesFragment,
) : () -> Unit {

    override fun invoke() {
        SelectEmployeesFragmentAdapterBinder.onClick(model, type, selectionStatus, fragment)
    }
}
