/*
 * Shows a settings screen of checkboxes that choose which items to show, and saves the choice. In
 * onViewCreated each box is preset from the view model, and four of them may be hidden according
 * to the view model's visibility flags. The save button passes every box's state to
 * savePreferences. The screen leaves the back stack only when settingsSaved emits a non-null
 * value. onResume sets the top bar, back button and bottom navigation of the enclosing
 * MainMenuFragment.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentAdminOverviewSettingsBinding
import com.calvotor.lite.shared.viewmodel.administration.OverviewSettingsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OverviewSettingsFragment : MainMenuTitleFragment() {

    override val title = R.string.dashboard_widget_settings
    override val binding by viewBinding(FragmentAdminOverviewSettingsBinding::inflate)

    private val viewModel: OverviewSettingsViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {

            // The collection runs in the view's lifecycle scope, so it ends when the view is
            // destroyed. mapNotNull drops null values, so only a non-null value closes the screen.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.settingsSaved.mapNotNull { it.value }.collect {
                    popBackStack()
                }
            }

            work.isChecked = viewModel.showWork
            fouls.isChecked = viewModel.showFouls
            birthday.isChecked = viewModel.showBirthdays
            // A box hidden with GONE still keeps its preset checked state. That state is still
            // sent on save, so hiding a box does not clear its setting.
            birthday.visibility = if (viewModel.showBirthdaysVisibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            confirmations.isChecked = viewModel.showConfirmations
            confirmations.visibility = if (viewModel.showConfirmationsVisibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            papers.isChecked = viewModel.showPapers
            papers.visibility = if (viewModel.showPapersVisibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            errors.isChecked = viewModel.showAccessErrors
            events.isChecked = viewModel.showCalendarEvents
            events.visibility = if (viewModel.showCalendarEventsVisibility) {
                View.VISIBLE
            } else {
                View.GONE
            }

            save.setOnSafeClickListener {
                // States are read when the button is clicked, so the latest user toggles are
                // saved.
                viewModel.savePreferences(
                    showFouls = fouls.isChecked,
                    showAccessErrors = errors.isChecked,
                    showBirthdays = birthday.isChecked,
                    showCalendarEvents = events.isChecked,
                    showConfirmations = confirmations.isChecked,
                    showPapers = papers.isChecked,
                    showWork = work.isChecked,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This expects the grandparent to be MainMenuFragment. For any other fragment, as? yields
        // null and the bars stay unchanged.
        val fragment = parentFragment?.parentFragment as? MainMenuFragment
        fragment?.apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }

}
