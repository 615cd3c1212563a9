/*
 * Lets the user pick which of three options (messages, shifts, report) to show and saves the
 * choice through the view model. When the view is created, it hides toggles the view model marks
 * unavailable, sets each toggle from stored values, and starts listening for the saved signal,
 * which closes the screen. On resume it sets up the enclosing main menu's top bar, back button and
 * bottom navigation.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentPersonalOverviewSettingsBinding
import com.calvotor.lite.shared.viewmodel.personal.PersonalOverviewSettingsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PersonalOverviewSettingsFragment : MainMenuTitleFragment() {

	override val title: Int = R.string.dashboard_widget_settings
	override val binding by viewBinding(FragmentPersonalOverviewSettingsBinding::inflate)
	private val viewModel by viewModels<PersonalOverviewSettingsViewModel>()

	override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		viewLifecycleOwner.lifecycleScope.launch {
			// Null values are dropped, so only a non-null saved value pops the back stack;
			// collection stops when the view is destroyed.
			viewModel.settingsSaved.mapNotNull { it.value }.collect {
				popBackStack()
			}
		}
		
		binding.showMessages.visibility = if(viewModel.showMessagesVisibility) View.VISIBLE else View.GONE
		binding.showShifts.visibility = if(viewModel.showShiftsVisibility) View.VISIBLE else View.GONE
		binding.showReport.visibility = if(viewModel.showReportVisibility) View.VISIBLE else View.GONE
		
		// Hidden toggles still get their stored state here, and that state is sent back unchanged
		// on save.
		binding.showMessages.isChecked = viewModel.showMessages
		binding.showShifts.isChecked = viewModel.showShifts
		binding.showReport.isChecked = viewModel.showReport
		
		binding.save.setOnSafeClickListener {
			// Arguments go shifts, messages, report, unlike the order above, so any reordering
			// must follow savePreferences' parameter order.
			viewModel.savePreferences(binding.showShifts.isChecked, binding.showMessages.isChecked, binding.showReport.isChecked)
		}
	}
	
	override fun onResume() {
		super.onResume()
		(parentFragment?.parentFragment as? MainMenuFragment)?.apply {
			// This runs only when the grandparent is a MainMenuFragment; otherwise the safe cast
			// gives null and the menu is left as it was.
			setTopBarVisibility(true)
			toggleBackButton(true)
			toggleBottomNavigationVisibility(false)
		}
	}
}
