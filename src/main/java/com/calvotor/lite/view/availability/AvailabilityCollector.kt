/*
 * Shows each emitted list of days in the fragment's list view. Each row's clicks notify its model
 * first and then navigate through the main menu navigation controller.
 */
package com.calvotor.lite.view.availability

import android.view.View
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemAvailabilityBinding
import com.calvotor.lite.shared.model.items.AvailabilityItem
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

internal class AvailabilityCollector(private val fragment: AccountAvailabilityFragment) :
    FlowCollector<List<AvailabilityItem>> {

    override suspend fun emit(value: List<AvailabilityItem>) {
        fragment.setupTitles()
        // A new adapter replaces the old one on every emission instead of updating it, so the
        // whole list is rebuilt from the emitted items.
        fragment.binding.list.adapter =
            BindingListAdapter(
                value,
                { parent ->
                    ListItemAvailabilityBinding.inflate(
                        fragment.layoutInflater,
                        parent,
                        false
                    )
                },
                { binding, model ->
                    binding.add.setOnSafeClickListener {
                        // The model call always runs, while navigation is skipped if the fragment
                        // has no activity.
                        model.onPlusClick()
                        fragment.activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.openTimeAvailabilityAdd)
                    }
                    binding.root.setOnSafeClickListener {
                        model.onAvailabilityClick()
                        // The info screen opens only when the day has at least one availability,
                        // and a null or empty list still calls onAvailabilityClick.
                        if (!model.availabilities.isNullOrEmpty()) {
                            fragment.activity?.findNavController(R.id.main_menu_navigation)
                                ?.navigate(R.id.openAvailabilityInfoFragment)
                        }
                    }
                    ViewUtils.applyAccountAvailabilities(binding.availability, model)
                    binding.dayOfMonth.text = model.dayOfMonth
                    binding.dayOfWeek.text = model.dayOfWeek
                    // GONE removes the add button from the layout when no action is available.
                    binding.add.visibility = if (model.actionAvailable) View.VISIBLE else View.GONE
                }
            )


    }

}
