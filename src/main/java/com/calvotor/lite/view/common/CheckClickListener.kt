/*
 * Handles a checkbox tap by toggling the item's checked state and then redrawing the fragment's
 * whole list.
 */
package com.calvotor.lite.view.common

import android.view.View
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.model.items.SelectionStatus

internal class CheckClickListener(
    private val model: EmployeeGroupItem,
    private val selectionStatus: SelectionStatus,
    private val fragment: SelectEmployeesFragment,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // A Selected item becomes unchecked, while an UnSelected or PartlySelected item becomes
        // checked.
        model.onCheckedChange(selectionStatus != SelectionStatus.Selected)
        fragment.binding.list.adapter?.notifyDataSetChanged()
    }
}
