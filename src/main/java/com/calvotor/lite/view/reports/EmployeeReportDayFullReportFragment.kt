/*
 * Shows a single day's report by binding view model flows for the date, the day type, an
 * unaccounted-time flag and the list items to views. Emissions whose value is null are dropped.
 * Collectors are launched before load() is called, and the screen closes when the view model emits
 * a back event.
 */
package com.calvotor.lite.view.reports

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentEmployeeReportDayFullReportBinding
import com.calvotor.lite.shared.viewmodel.administration.reports.EmployeeReportFullDayReportViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EmployeeReportDayFullReportFragment: BaseFragment() {

    override val binding: FragmentEmployeeReportDayFullReportBinding by viewBinding(
        FragmentEmployeeReportDayFullReportBinding::inflate)

    private val viewModel: EmployeeReportFullDayReportViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This scope is cancelled when the view is destroyed, so collectors never write to a stale
        // binding.
        with(viewLifecycleOwner.lifecycleScope) {

            launch { viewModel.backCallback.mapNotNull { it.value }.collect { popBackStack() } }
            launch { viewModel.date.mapNotNull { it.value }.collect { binding.date.text = it } }
            launch { viewModel.dayType.mapNotNull { it.value }
                     .collect { binding.dayType.text = it } }
            launch { viewModel.timeNotAccounted.mapNotNull { it.value }
                     .collect { binding.timeNotAccounted.visibility =
                                    if (it) View.VISIBLE else View.GONE } }
            // Each emitted list gets a new adapter instead of updating the existing one.
            launch { viewModel.items.mapNotNull { it.value }
                     .collect { binding.list.adapter = TypedListAdapter(it) } }
        }

        // The system back press leads to the same popBackStack as the view model event, and the
        // callback is removed with the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }

        viewModel.load()
    }

    /**
     * This runs on every resume, so the menu's back button is re-enabled whenever the screen
     * returns. Nothing happens if the grandparent is not a MainMenuFragment.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)
            ?.toggleBackButton(true, R.id.main_menu_navigation)
    }
}
