/*
 * Binds one EmployeeGroupItem into either a path header row or an employee or group row, and the
 * list's ItemType decides how the row looks. For the row layout, the selection status is computed
 * once; it picks the checkbox icon and is handed to the check, row and availability click
 * handlers. A SELECTED row also builds nested external and internal lists through the fragment.
 * Every click path ends in the companion onClick or in CheckClickListener, which change the item
 * and then redraw the fragment's whole list.
 */
package com.calvotor.lite.view.common

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ItemPathBinding
import com.calvotor.lite.databinding.ListItemGroupEmployeeNewBinding
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.model.items.SelectionStatus

internal class SelectEmployeesFragmentAdapterBinder(
    private val type: SelectEmployeesFragment.ItemType,
    private val fragment: SelectEmployeesFragment,
    private val list: RecyclerView,
) : (ViewBinding, EmployeeGroupItem) -> Unit {

    override fun invoke(binding: ViewBinding, model: EmployeeGroupItem) {
        // Path rows show the group name and hide the path line when the item's text is empty.
        if (binding is ItemPathBinding) {
            binding.groupName.text = model.name

            model.text.let { text ->
                binding.path.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                binding.path.text = text
            }
        } else if (binding is ListItemGroupEmployeeNewBinding) {
            binding.text.text = model.text
            binding.text.typeface =
                if (type == SelectEmployeesFragment.ItemType.SELECTED) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Only SELECTED rows host nested lists, and the external and internal items each get
            // their own adapter from the fragment.
            if (type == SelectEmployeesFragment.ItemType.SELECTED) {
                fragment.createAdapter(
                    binding.externalList,
                    model.externalItems,
                    SelectEmployeesFragment.ItemType.EXTERNAL
                )
                fragment.createAdapter(
                    binding.internalList,
                    model.internalItems,
                    SelectEmployeesFragment.ItemType.INTERNAL
                )
            }

            binding.item.apply {
                // INTERNAL rows are indented on the left, and the top, right and bottom paddings
                // keep their current values.
                val padding = if (type == SelectEmployeesFragment.ItemType.INTERNAL)
                    list.resources.getDimension(R.dimen.employee_internal_item_padding).toInt()
                else
                    list.resources.getDimension(R.dimen.zero_padding).toInt()
                setPadding(padding, paddingTop, paddingRight, paddingBottom)
            }

            if (type == SelectEmployeesFragment.ItemType.SELECTED) {
                ViewUtils.setBackgroundTintColor(
                    binding.item,
                    ResourcesCompat.getColor(
                        list.resources,
                        R.color.secondary_background,
                        null
                    )
                )
            }
            // The badge count is computed only for internal groups. For example, an INTERNAL group
            // with 3 selected members shows 3, while any other row gets 0 and its badge is hidden.
            val calculateCountOfSelectedEmployees =
                type == SelectEmployeesFragment.ItemType.INTERNAL && model.isGroup
            val selectedEmployees =
                if (calculateCountOfSelectedEmployees) model.countSelectedEmployees() else 0
            binding.badge.text = selectedEmployees.toString()
            binding.badge.visibility = if (selectedEmployees != 0) View.VISIBLE else View.GONE

            // The forward arrow appears only on internal groups and on groups in search results.
            binding.right.visibility =
                if (calculateCountOfSelectedEmployees || (type == SelectEmployeesFragment.ItemType.SEARCH && model.isGroup))
                    View.VISIBLE
                else
                    View.GONE
            // EXTERNAL rows show a back arrow, and the checkbox is hidden for them.
            binding.back.visibility =
                if (type == SelectEmployeesFragment.ItemType.EXTERNAL) View.VISIBLE else View.GONE

            val status = model.calculateStatus()

            binding.check.visibility =
                if (type != SelectEmployeesFragment.ItemType.EXTERNAL) View.VISIBLE else View.GONE
            binding.check.setImageResource(
                when (status) {
                    SelectionStatus.Selected -> R.drawable.ic_checkbox_selected
                    SelectionStatus.UnSelected -> R.drawable.ic_checkbox_unselected
                    SelectionStatus.PartlySelected -> R.drawable.ic_checkbox_partially_selected
                }
            )
            // The status is captured at bind time, so the handlers act on that state; each redraw
            // rebinds the row and refreshes it.
            binding.check.setOnSafeClickListener(onSafeClick = CheckClickListener(model, status, fragment))
            binding.item.setOnSafeClickListener(onSafeClick = ItemClickListener(model, type, status, fragment))

            fragment.createAvailabilitiesAdapter(
                binding.availabilities,
                model.availabilities,
                onClick = ItemClickAction(model, type, status, fragment)
            )
        }
    }

    companion object {

        /**
         * In the SELECTED list, a group toggles as a unit: a Selected group is unchecked, and a
         * partly selected or unselected one is checked. Groups in other lists are passed to the
         * view model's setSelectedGroup instead of being toggled. Plain employees flip their own
         * isSelected flag.
         */
        fun onClick(
            item: EmployeeGroupItem,
            type: SelectEmployeesFragment.ItemType,
            status: SelectionStatus,
            fragment: SelectEmployeesFragment,
        ) {
            if (item.isGroup) {
                if (type == SelectEmployeesFragment.ItemType.SELECTED) {
                    item.onCheckedChange(status != SelectionStatus.Selected)
                } else {
                    fragment.viewModel.setSelectedGroup(item)
                }
            } else {
                item.onCheckedChange(!item.isSelected)
            }
            // notifyDataSetChanged rebinds every visible row, so statuses, icons and badges are
            // recomputed after the change.
            fragment.binding.list.adapter?.notifyDataSetChanged()
        }
    }

}
