/*
 * Shows a date and a list of items from PersonalReportInfoViewModel. Two coroutines collect the
 * view model's date and items flows, skip emissions whose value is null, and write the rest into
 * the binding. load() is called only after both collectors are launched.
 */
package com.calvotor.lite.view.personal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentEmployeeReportDayFullReportBinding
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PersonalReportInfoFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.my_intervals
    private val viewModel: PersonalReportInfoViewModel by viewModels()
    override val binding: FragmentEmployeeReportDayFullReportBinding by viewBinding(
        FragmentEmployeeReportDayFullReportBinding::inflate
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // Running in the view lifecycle scope cancels collection when the view is
                // destroyed, so binding isn't written after that.
                viewModel.date.mapNotNull { it.value }.collect { binding.date.text = it }
            }
            launch {
                // Each non-null list replaces the adapter with a new TypedListAdapter.
                viewModel.items.mapNotNull { it.value }
                    .collect { binding.list.adapter = TypedListAdapter(it) }
            }
        }
        viewModel.load()
        binding.dayType.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the back button is enabled again when returning to this screen.
        mainMenuFragment().toggleBackButton(true, R.id.main_menu_navigation)
    }
}
