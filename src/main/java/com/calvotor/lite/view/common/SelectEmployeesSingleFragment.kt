/*
 * Shows the employee picker in single-selection mode, where a tap either opens a group or picks
 * one employee, saves the pick and leaves the screen. createAdapter builds every list, mixing path
 * header rows with employee or group rows. For a row of the SELECTED type, it calls itself again
 * to fill that row's nested external and internal lists. Every tap goes through onEmployeeClick,
 * which updates the view model and then redraws the list.
 */
package com.calvotor.lite.view.common

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ItemPathBinding
import com.calvotor.lite.databinding.ListItemGroupEmployeeSingleSelectNewBinding
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.view.MainMenuFragment

open class SelectEmployeesSingleFragment : SelectEmployeesFragment() {

    /**
     * The apply button is hidden because a tap already applies the selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisibility(false)
        binding.apply.visibility = View.GONE
    }

    /**
     * The type argument says which list the rows belong to and drives styling and clicks in
     * doBind; this same function fills the nested lists of a selected row.
     */
    override fun RecyclerView.createAdapter(
        items: List<EmployeeGroupItem>,
        type: ItemType
    ) {
        adapter = BindingListAdapterWithViewType<EmployeeGroupItem, ViewBinding>(
            items = items,
            initBinding = { parent, viewType ->
                val inflater = layoutInflater

                when (viewType) {
                    // ITEM_TYPE_ITEM gets the employee row, and any other view type from
                    // getItemViewType gets the path header.
                    ITEM_TYPE_ITEM -> ListItemGroupEmployeeSingleSelectNewBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    else -> ItemPathBinding.inflate(inflater, parent, false)
                }
            },
            doBind = { viewBinding, item ->
                when (viewBinding) {
                    is ItemPathBinding -> {
                        viewBinding.groupName.text = item.name

                        val path = item.text
                        viewBinding.path.run {
                            // An empty path hides the line rather than leaving a blank gap.
                            isVisible = path.isNotEmpty()
                            text = path
                        }
                    }
                    is ListItemGroupEmployeeSingleSelectNewBinding -> {
                        viewBinding.text.run {
                            text = item.text
                            typeface =
                                if (type == ItemType.SELECTED) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                        // Only a row in the SELECTED list expands: it fills its own external and
                        // internal lists, so the tree is drawn as nested RecyclerViews.
                        if (type == ItemType.SELECTED) {
                            viewBinding.externalList.createAdapter(item.externalItems, ItemType.EXTERNAL)
                            viewBinding.internalList.createAdapter(item.internalItems, ItemType.INTERNAL)

                            ViewUtils.setBackgroundTintColor(
                                viewBinding.item,
                                ResourcesCompat.getColor(
                                    this@createAdapter.resources,
                                    R.color.secondary_background,
                                    null
                                )
                            )
                        }
                        viewBinding.right.run {
                            // The right arrow appears only on group rows in the internal and
                            // search lists.
                            visibility =
                                if ((type == ItemType.INTERNAL || type == ItemType.SEARCH) && item.isGroup) View.VISIBLE else View.GONE
                        }
                        viewBinding.back.run {
                            // INVISIBLE keeps the icon's space in internal rows, while GONE in the
                            // other lists removes it.
                            visibility = when (type) {
                                ItemType.EXTERNAL -> View.VISIBLE
                                ItemType.INTERNAL -> View.INVISIBLE
                                else -> View.GONE
                            }
                        }
                        // The row, its availabilities and each skill chip all call
                        // onEmployeeClick, so a tap anywhere on the row has the same effect.
                        viewBinding.item.setOnSafeClickListener { onEmployeeClick(item, type) }
                        viewBinding.availabilities.createAvailabilitiesAdapter(item.availabilities) {
                            onEmployeeClick(item, type)
                        }
                        // A group row with no employee gets an empty list here.
                        val skills = item.employee?.skills ?: emptyList()
                        ViewUtils.applyIfVisible(viewBinding.skills, skills.isNotEmpty()) {
                            ViewUtils.applySkills(this, skills, true)
                            children.forEach { chip ->
                                chip.setOnClickListener {
                                    onEmployeeClick(
                                        item,
                                        type
                                    )
                                }
                            }
                        }
                        // The bottom padding shows only when availabilities is null or empty.
                        viewBinding.skillsPaddingBottom.isVisible =
                            item.availabilities.isNullOrEmpty()
                    }
                }
            },
            getItemViewType = { item ->
                if (item.displayPath) ITEM_TYPE_PATH else ITEM_TYPE_ITEM
            }
        )
    }

    /**
     * For example, a group tapped in the internal list becomes the selected group, while the same
     * group in the SELECTED list only triggers the redraw. An employee row is marked as the single
     * pick and saved before navigating away.
     */
    private fun onEmployeeClick(item: EmployeeGroupItem, type: ItemType) {
        if (item.isGroup && type != ItemType.SELECTED) {
            viewModel.setSelectedGroup(item)
        } else if (item.employee != null) {
            item.singleSelect()
            viewModel.saveSingle()
            navigateOnEmployeesSelected()
        }
        // The whole list is redrawn because a new group or pick can change rows in every nested
        // list.
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun save() {
        viewModel.saveSingle()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(true)
            toggleBackButton(true, R.id.main_menu_navigation)
        }
    }

    companion object {
        private const val ITEM_TYPE_ITEM = 0
        private const val ITEM_TYPE_PATH = 1
    }
}
