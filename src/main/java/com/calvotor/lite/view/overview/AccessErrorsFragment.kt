/*
 * Shows a refreshable list of employees with access errors, with the data coming from
 * AccessErrorsViewModel. The fragment collects five view-model flows, drops entries whose value is
 * null, and maps them to the refresh spinner, the network error view, toasts, the list adapter and
 * navigation. Loading starts once when the view is created and again on each swipe refresh. On
 * resume it adjusts the chrome of the enclosing main menu.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentLoadListWithPlaceholderBinding
import com.calvotor.lite.databinding.ListItemEmployeeInfoBinding
import com.calvotor.lite.shared.network.dto.administration.employeeReport.FoulType
import com.calvotor.lite.shared.viewmodel.administration.AccessErrorsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccessErrorsFragment : MainMenuTitleFragment() {

    override val title: Int =
        R.string.access_errors
    override val binding by viewBinding(FragmentLoadListWithPlaceholderBinding::inflate)

    private val viewModel: AccessErrorsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // One loading flag drives both the swipe indicator and the central loader, so they
            // always show together.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.swipeContainer.isRefreshing = loading
                binding.loader.isVisible = loading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { error ->
                binding.networkError.setup(error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // If the fragment is detached, activity is null and the message is not shown.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter with a new one over the full list; an empty list
            // shows the placeholder and an empty adapter.
            viewModel.errorsLoaded.mapNotNull { it.value }.collect { items ->
                binding.placeHolder.root.isVisible = items.isEmpty()
                binding.list.adapter = BindingListAdapter(
                    items = items,
                    initBinding = { parent ->
                        ListItemEmployeeInfoBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    },
                    doBind = { binding, model ->
                        binding.header.text = model.header
                        binding.subHeader.text = model.subHeader
                        binding.container.setOnSafeClickListener {
                            // The item model owns the click behaviour; the fragment only connects
                            // it.
                            model.onClick()
                        }
                    }
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationCallback.mapNotNull { it.value }.collect { item ->
                when (item) {
                    // Only PHOTO_VERIFICATION_FAILED leads anywhere, and other foul types are
                    // ignored; the controller comes from the activity's main menu host, not from
                    // this fragment.
                    FoulType.PHOTO_VERIFICATION_FAILED -> activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openPhotoVerificationFoulInfoFragment)
                    else -> Unit
                }
            }
        }

        binding.placeHolder.header.text = getString(R.string.no_employees)
        binding.placeHolder.subHeader.text = getString(R.string.no_employees_with_access_errors)
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // The first load uses the same call as a swipe refresh.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // The main menu hosts this fragment through a nested navigation container
        val fragment = parentFragment?.parentFragment
        // Outside MainMenuFragment, the chrome is left unchanged.
        if (fragment is MainMenuFragment) {
            // Shows the top bar and the back button and hides the bottom navigation for this
            // screen.
            fragment.setTopBarVisibility(true)
            fragment.toggleBackButton(true)
            fragment.toggleBottomNavigationVisibility(false)
        }
    }
}
