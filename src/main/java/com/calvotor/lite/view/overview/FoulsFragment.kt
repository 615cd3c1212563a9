/*
 * Shows one screen of employee fouls, grouped as absent, early leave and late come, using data
 * from FoulsViewModel. onViewCreated launches four collectors that feed the view: messages become
 * toasts, the loading flag drives the spinners, network errors go to the error view, and loaded
 * data fills the three lists and their counts. Each collector skips values whose wrapped value is
 * null. Placeholder texts, swipe-to-refresh and the arrow toggles are then wired before the first
 * load. onResume adjusts the surrounding menu's bars.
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
import com.calvotor.lite.databinding.FragmentFoulsBinding
import com.calvotor.lite.shared.viewmodel.administration.FoulsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FoulsFragment : MainMenuTitleFragment() {

    override val binding by viewBinding(FragmentFoulsBinding::inflate)

    override val title: Int = R.string.fouls

    private val viewModel: FoulsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never writes to a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The toast is skipped while the fragment has no activity, because activity is null
            // then.
            viewModel.messageCallback
                .mapNotNull { message -> message.value }
                .collect { message ->
                    activity?.let { context -> ToastMessagesManager.showToast(context, message) }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A single flag drives both the pull-to-refresh spinner and the separate loader, so a
            // swipe refresh ends once loading turns false.
            viewModel.loading
                .mapNotNull { isLoading -> isLoading.value }
                .collect { isLoading ->
                    binding.swipeContainer.isRefreshing = isLoading
                    binding.loader.isVisible = isLoading
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { error -> error.value }
                .collect { error ->
                    binding.networkError.setup(error)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The placeholder shows when isDataEmpty is true, but all three lists are still
            // applied. Each count is the list size, so three absent employees show "3".
            viewModel.dataLoaded
                .mapNotNull { foulItem -> foulItem.value }
                .collect { foulItem ->
                    binding.placeHolder.root.isVisible = foulItem.isDataEmpty

                    // applyEmployeeInfoList is resolved through the ViewUtils receiver, so each
                    // call sits inside with(ViewUtils).
                    with(ViewUtils) { binding.absentList.applyEmployeeInfoList(foulItem.absent) }
                    binding.absentValue.text = foulItem.absent.size.toString()

                    with(ViewUtils) { binding.earlyLeaveList.applyEmployeeInfoList(foulItem.earlyLeave) }
                    binding.earlyLeaveValue.text = foulItem.earlyLeave.size.toString()

                    with(ViewUtils) { binding.lateComeList.applyEmployeeInfoList(foulItem.lateCome) }
                    binding.lateComeValue.text = foulItem.lateCome.size.toString()
                }
        }

        binding.placeHolder.header.setText(viewModel.placeholderHeader)
        binding.placeHolder.subHeader.setText(viewModel.placeholderSubHeader)

        // A swipe reloads the same data, and the loading collector then resets the spinner.
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        binding.absentArrow.setOnSafeClickListener {
            // Visibility flips first, and the arrow is set from the new state, so the arrow always
            // matches whether the list is open.
            binding.absentList.isVisible = !binding.absentList.isVisible
            ViewUtils.setExpandArrow(binding.absentArrow, binding.absentList.isVisible)
        }
        binding.lateComeArrow.setOnSafeClickListener {
            binding.lateComeList.isVisible = !binding.lateComeList.isVisible
            ViewUtils.setExpandArrow(binding.lateComeArrow, binding.lateComeList.isVisible)
        }
        binding.earlyLeaveArrow.setOnSafeClickListener {
            binding.earlyLeaveList.isVisible = !binding.earlyLeaveList.isVisible
            ViewUtils.setExpandArrow(binding.earlyLeaveArrow, binding.earlyLeaveList.isVisible)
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
