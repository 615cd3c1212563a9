/*
 * Shows a list of shift group items from the personal time schedule view model inside the main
 * menu screen. When the view is created it starts five collectors, each skipping null values. They
 * show loading, toast messages, network errors and a dialog for created open-shift requests, and
 * they build the list from loaded items. After that it asks the view model to load the group
 * items. Row actions call back into the view model or navigate.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemSchedulePersonalBinding
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeSchedulePersonalViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeSchedulePersonalGroupFragment : MainMenuTitleFragment() {

    override val title = R.string.shift_group
    override val binding by viewBinding(FragmentLoadListBinding::inflate)

    private val viewModel by viewModels<TimeSchedulePersonalViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // a recreated view launches new ones.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect {
                    // The same loading flag drives both the loader and the swipe container's
                    // loading indicator.
                    binding.loader.isVisible = it
                    ViewUtils.setLoading(binding.swipeContainer, it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect {
                    binding.networkError.setup(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openShiftRequestCreatedCallback
                .mapNotNull { it.value }
                .collect {
                    this@TimeSchedulePersonalGroupFragment.showDialog(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupItemsLoaded
                .mapNotNull { it.value }
                .collect {
                    setupList(it)
                }
        }
        // Pull-to-refresh is turned off, but the container still shows loading through
        // ViewUtils.setLoading.
        binding.swipeContainer.isEnabled = false

        viewModel.loadGroupItems()
    }

    /**
     * Each emission replaces the adapter with a new one. Rows are inflated with the list's context
     * and not attached to the parent. applyPersonalShift gets one callback for requesting an open
     * shift and one for navigation.
     */
    private fun setupList(groupedItems: List<TimeScheduleEventDataItem>) {
        val inflater = LayoutInflater.from(binding.list.context)
        binding.list.adapter = BindingListAdapter(
            groupedItems,
            { ListItemSchedulePersonalBinding.inflate(inflater, it, false) },
            { itemBinding, item ->
                ViewUtils.applyPersonalShift(
                    itemBinding,
                    item,
                    { viewModel.requestOpenShift() },
                    { navigate(it) }
                )
            }
        )
    }

    /**
     * The back button, top bar and bottom navigation are set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
