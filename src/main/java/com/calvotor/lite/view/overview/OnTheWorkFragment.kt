/*
 * Shows two employee lists for the dashboard's day, one at work and one without shifts, each with
 * a count and an arrow that folds it. Four collectors on the view lifecycle handle messages,
 * loading, network errors and data. Pull-to-refresh and the end of onViewCreated both call load.
 * Each arrow toggles its container's visibility and then sets its icon from the new state.
 * onResume turns the grandparent MainMenuFragment's top bar and back button on and its bottom
 * navigation off.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentOnTheWorkBinding
import com.calvotor.lite.shared.viewmodel.administration.OnTheWorkViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

/**
 * The employer dashboard's "work" widget: employees at work and employees without a shift on the
 * dashboard's day, each list folded by its arrow.
 */
class OnTheWorkFragment : MainMenuTitleFragment() {

    override val binding by viewBinding(FragmentOnTheWorkBinding::inflate)

    override val title: Int = R.string.work

    private val viewModel: OnTheWorkViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNullValues().collect { message ->
                activity?.let { context -> ToastMessagesManager.showToast(context, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNullValues().collect { isLoading ->
                binding.swipeContainer.isRefreshing = isLoading
                // The same flag drives the swipe spinner and the loader, so both show during a
                // swipe-started load.
                binding.loader.isVisible = isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNullValues().collect { error ->
                binding.networkError.setup(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both lists and both counts are redrawn on every emission. Each count is the size of
            // the list just shown; for example, three employees at work shows "3".
            viewModel.dataLoaded.mapNotNullValues().collect { data ->
                with(ViewUtils) { binding.atWorkContainer.applyEmployeeInfoList(data.atWork) }
                binding.atWorkValue.text = data.atWork.size.toString()

                with(ViewUtils) { binding.noShiftsContainer.applyEmployeeInfoList(data.noShifts) }
                binding.noShiftsValue.text = data.noShifts.size.toString()
            }
        }

        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        binding.atWorkArrow.setOnSafeClickListener {
            // The container is toggled first and its new visibility is then read for the arrow, so
            // the icon follows the state just set.
            binding.atWorkContainer.isVisible = !binding.atWorkContainer.isVisible
            ViewUtils.setExpandArrow(binding.atWorkArrow, binding.atWorkContainer.isVisible)
        }
        binding.absentArrow.setOnSafeClickListener {
            binding.noShiftsContainer.isVisible = !binding.noShiftsContainer.isVisible
            ViewUtils.setExpandArrow(binding.absentArrow, binding.noShiftsContainer.isVisible)
        }

        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
