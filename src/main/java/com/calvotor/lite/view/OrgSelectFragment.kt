/*
 * Shows an organization-selection screen whose UI reacts to flows exposed by SelectOrgViewModel.
 * In onViewCreated, six coroutines tied to the view lifecycle each unwrap events from one
 * view-model flow and pass them to a collector object that receives this fragment. Click, swipe
 * and back handlers are then wired to the view model or to root navigation, and an initial load()
 * is started. toggleNoOrganizations switches between the list layout and the empty layout.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentOrgSelectBinding
import com.calvotor.lite.shared.viewmodel.SelectOrgViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OrgSelectFragment : BaseFragment() {
    override val binding: FragmentOrgSelectBinding by viewBinding(
        FragmentOrgSelectBinding::inflate
    )

    internal val viewModel: SelectOrgViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launching in viewLifecycleOwner.lifecycleScope cancels every collection when the view is
        // destroyed, so no collector keeps working against a stale binding. Each mapNotNull drops
        // events whose getContentIfNotHandled() returns null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded.mapNotNull { it.getContentIfNotHandled() }.collect(
                OrgListCollector(this@OrgSelectFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orgSelectedCallback.mapNotNull { it.getContentIfNotHandled() }.collect(
                NavigateToMainCollector(this@OrgSelectFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect(
                LoadingCollector(this@OrgSelectFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }.collect(
                ToastEmitter(this@OrgSelectFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }.collect(
                NetworkIssueEmitter(this@OrgSelectFragment)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.logoutDialogCallback.mapNotNull { it.getContentIfNotHandled() }.collect(
                DialogEmitter(this@OrgSelectFragment)
            )
        }

        // Pull-to-refresh calls the same load() that starts the first fetch below.
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        binding.email.text = viewModel.getEmail()
        binding.name.text = viewModel.getName()
        binding.logOut.setOnSafeClickListener {
            viewModel.showLogOutDialog()
        }
        binding.create.setOnSafeClickListener {
            viewModel.clearOnboarding()
            // Navigation goes through the activity's root_navigation controller rather than this
            // fragment's own; if activity is null the click does nothing.
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openOnboardingFragment)
        }
        binding.createMiddle.setOnSafeClickListener {
            viewModel.clearOnboarding()
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openOnboardingFragment)
        }
        binding.profileRect.setOnSafeClickListener {
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openProfileFragment)
        }
        // Runs on every view creation, so the list is reloaded each time the view is recreated.
        viewModel.load()

        // Registered against viewLifecycleOwner, so the callback is removed with the view; a back
        // press opens the logout dialog instead of leaving the screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.showLogOutDialog()
        }
    }

    /**
     * With showed = true the header, top create button and list are hidden and the centered create
     * button and empty message appear; false does the reverse.
     */
    internal fun toggleNoOrganizations(showed: Boolean) {
        binding.header.isVisible = !showed
        binding.create.isVisible = !showed
        binding.orgList.isVisible = !showed
        binding.createMiddle.isVisible = showed
        binding.noOrganizations.isVisible = showed
    }
}
