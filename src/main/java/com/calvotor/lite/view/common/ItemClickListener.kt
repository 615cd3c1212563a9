/*
 * Routes a row tap to the shared click handler in SelectEmployeesFragmentAdapterBinder, passing
 * the item, the list type and the status computed when the row was bound.
 */
package com.calvotor.lite.view.common

import android.view.View
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.model.items.SelectionStatus

internal class ItemClickListener(
    private val model: EmployeeGroupItem,
    private val type: SelectEmployeesFragment.ItemType,
    private val selectionStatus: SelectionStatus,
    private val fragment: SelectEmployeesFragment,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        SelectEmployeesFragmentAdapterBinder.onClick(model, type, selectionStatus, fragment)
    }

}
