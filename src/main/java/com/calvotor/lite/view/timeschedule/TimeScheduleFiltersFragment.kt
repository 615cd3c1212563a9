/*
 * Shows a filter screen with three chip groups for positions, skills and labels, each rebuilt from
 * the selections held in the view model. Every group gets one chip per selected item, wired to
 * remove that item, and ends with an add button that opens a selection screen. The clear button
 * resets the view model and redraws the groups by hand. Both the back button and system back pop
 * the back stack. On start, the enclosing main menu's top bar and bottom navigation are hidden.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeScheduleFiltersBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleFiltersViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class TimeScheduleFiltersFragment : BaseFragment() {

    private val viewModel: TimeScheduleFiltersViewModel by viewModels()

    override val binding by viewBinding(FragmentTimeScheduleFiltersBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            rightButton.setOnSafeClickListener {
                viewModel.clearFilters()
                // Chips are rebuilt explicitly, since nothing here observes the view model for
                // changes.
                initFilters()
            }

            backButton.setOnSafeClickListener {
                popBackStack()
            }

            initFilters()
        }
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onStart() {
        super.onStart()

        // Navigate back when back pressed
        backCallback?.remove()
        // Removing the earlier callback first stops repeated onStart calls from stacking handlers.
        // Passing this fragment as owner ties the callback to its lifecycle.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            popBackStack()
        }

        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            // This only runs when the grandparent is a MainMenuFragment; otherwise nothing is
            // hidden.
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }

    private fun initFilters() {
        binding.listPositions.applyFilter(
            filters = viewModel.getPositions(),
            textValue = { it.name.orEmpty() },
            remove = viewModel::removePosition,
            addNavigation = R.id.openTimeScheduleSelectPositionsFragment
        )

        binding.listSkills.applyFilter(
            filters = viewModel.getSkills(),
            textValue = { it.name.orEmpty() },
            remove = viewModel::removeSkill,
            addNavigation = R.id.openTimeScheduleSelectSkillsFragment
        )

        // Labels show as key and value, e.g. key "shift", value "night" gives "shift - night".
        binding.listLabels.applyFilter(
            filters = viewModel.getLabels(),
            textValue = { with(it) { "$key - $value" } },
            remove = viewModel::removeLabel,
            addNavigation = R.id.openTimeScheduleSelectLabelsFragment
        )
    }

    private fun <T> ChipGroup.applyFilter(
        filters: List<T>,
        textValue: (T) -> String,
        remove: (T) -> Unit,
        addNavigation: Int
    ) {
        // Clearing first lets repeated calls redraw the group without duplicating chips.
        removeAllViews()

        filters.forEach { filter ->
            ViewUtils.applyChipWithText(this, textValue(filter)) { remove(filter) }
        }

        // Added after the chips, so the add button comes last and still appears when the list is
        // empty.
        ViewUtils.applyAddButton(this) { navigate(addNavigation) }
    }
}
