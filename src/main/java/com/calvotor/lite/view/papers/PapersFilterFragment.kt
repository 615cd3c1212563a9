/*
 * Builds a filter screen for papers from state held in PapersFilterViewModel. When the view is
 * created, two chip groups are filled with one chip per selected status and per selected type.
 * Each group ends with an add button that navigates, through the activity's main menu navigation
 * controller, to a picker screen. A chip's callback removes its item from the view model, and the
 * clear button empties both groups and the view model's filters. On resume it hides the enclosing
 * main menu's top and bottom bars.
 */
package com.calvotor.lite.view.papers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPapersFilterBinding
import com.calvotor.lite.shared.viewmodel.administration.papers.PapersFilterViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class PapersFilterFragment : MainMenuTitleFragment() {

    override val title = R.string.filter
    override val binding by viewBinding(FragmentPapersFilterBinding::inflate)

    private val viewModel by viewModels<PapersFilterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.statusesList) {
            // Emptying the group first leaves exactly the chips added below plus one trailing add
            // button.
            removeAllViews()
            viewModel.statuses.forEach { status ->
                ViewUtils.applyChipWithText(this, status.readableName) {
                    viewModel.removeStatus(status)
                }
            }
            ViewUtils.applyAddButton(this) {
                activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersFilterStatusFragment)
            }
        }
        with(binding.listTypes) {
            removeAllViews()
            viewModel.types.forEach { type ->
                ViewUtils.applyChipWithText(this, type.name.orEmpty()) {
                    viewModel.removeType(type)
                }
            }
            ViewUtils.applyAddButton(this) {
                activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersFilterTypeFragment)
            }
        }
        // Clearing leaves only the add buttons in both chip groups
        binding.clearButton.setOnSafeClickListener {
            with(binding.statusesList) {
                removeAllViews()
                ViewUtils.applyAddButton(this) {
                    activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersFilterStatusFragment)
                }
            }
            with(binding.listTypes) {
                removeAllViews()
                ViewUtils.applyAddButton(this) {
                    activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersFilterTypeFragment)
                }
            }
            // Filters are cleared in the view model after the chips are rebuilt, so both the
            // groups and the stored filters end up empty.
            viewModel.clearFilters()
        }
        binding.backButton.setOnSafeClickListener { popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }
}
