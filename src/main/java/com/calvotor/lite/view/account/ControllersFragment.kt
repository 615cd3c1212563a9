/*
 * Shows a list of controllers with swipe-to-refresh, a loader, a network error view and toasts.
 * Once the view exists, it collects four view-model flows, and each one ignores emissions whose
 * value is null. It starts a load when the view is created and again on each swipe refresh. On
 * resume it adjusts the top bar, bottom navigation and back button of the menu fragment two levels
 * up.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemControllerBinding
import com.calvotor.lite.shared.viewmodel.account.ControllersViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ControllersFragment : MainMenuTitleFragment() {

    override val binding by viewBinding(FragmentLoadListBinding::inflate)
    override val title = R.string.controllers

    private val viewModel: ControllersViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                // The same flag drives both the swipe spinner and the full loader view.
                viewModel.loading.mapNotNull { it.value }.collect { loading ->
                    ViewUtils.setLoading(binding.swipeContainer, loading)

                    binding.loader.isVisible = loading
                }
            }
            launch {
                viewModel.networkErrorCallback
                    .mapNotNull { it.value }
                    .collect { issue -> binding.networkError.setup(issue) }
            }
            launch {
                viewModel.messageCallback
                    .mapNotNull { it.value }
                    .collect { message -> activity?.let { ToastMessagesManager.showToast(it, message) } }
            }
            // Each emission replaces the adapter with a new one built from the whole list instead
            // of updating the existing rows.
            launch {
                viewModel.dataLoaded
                    .mapNotNull { it.value }
                    .collect { controllers ->
                        binding.list.adapter = BindingListAdapter(
                            controllers,
                            { ListItemControllerBinding.inflate(layoutInflater, it, false) },
                            { itemBinding: ListItemControllerBinding, controller ->
                                itemBinding.name.text = controller.controller.name
                                itemBinding.lastConnectedValue.text = controller.connectionTimeFormatted
                                itemBinding.versionValue.text = controller.controller.firmwareVersion
                                itemBinding.typeValue.text = controller.controller.deviceType
                                // The status icon is tinted with the controller's colour string,
                                // which goes through the shared parsing helper.
                                itemBinding.statusImage.setColorFilter(ResourceUtils.parseColorSafely(controller.controllerColor))
                            }
                        )
                    }
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        // This is the first load. Later loads come only from the swipe listener above.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // If the grandparent is missing or is not a MainMenuFragment, none of the menu adjustments
        // below are made.
        val parentFragment = (parentFragment?.parentFragment as? MainMenuFragment) ?: return
        parentFragment.setTopBarVisibility(true)
        parentFragment.toggleBottomNavigationVisibility(false)
        parentFragment.toggleBackButton(true)
    }
}
