/*
 * Lets the user choose whether papers are sorted by name or by status, keeping the choice in a
 * view model. On view creation the option group shows the view model's current sort, then each
 * change is passed back to it; on resume the enclosing main menu shows the top bar and back button
 * and hides bottom navigation.
 */
package com.calvotor.lite.view.papers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentPapersSortBinding
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.administration.papers.PapersSortViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.viewBinding

class PapersSortFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.sort

    override val binding by viewBinding(FragmentPapersSortBinding::inflate)

    private val viewModel: PapersSortViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any sort other than NAME checks the status option.
        binding.selectSort.check(
            if (viewModel.sortBy == PapersService.PapersSortBy.NAME) R.id.sortByName else R.id.sortByStatus
        )

        // Attached after the initial check, so restoring the selection does not call
        // selectSortType.
        binding.selectSort.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectSortType(
                when (checkedId) {
                    R.id.sortByName -> PapersService.PapersSortBy.NAME
                    else -> PapersService.PapersSortBy.STATUS
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.let {
            it.setTopBarVisibility(true)
            it.toggleBackButton(true)
            it.toggleBottomNavigationVisibility(false)
        }
    }
}
