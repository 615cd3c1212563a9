/*
 * Shows a start screen with a swipeable slider and login and settings buttons, driven by four
 * flows from a view model. Pressing login asks the view model for a login URL, which arrives on a
 * flow and opens in a Custom Tab. Each resume calls proceedLogin, and any authenticated value then
 * navigates on to organisation selection. Collectors run in the view lifecycle scope, so they stop
 * when the view is destroyed.
 */
package com.calvotor.lite.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentStartBinding
import com.calvotor.lite.shared.viewmodel.StartScreenViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StartFragment : BaseFragment() {
    private val viewModel: StartScreenViewModel by viewModels()
    override val binding by viewBinding(FragmentStartBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow emits wrapper objects, and mapNotNull drops those whose value is null.
            viewModel.loginUrl.mapNotNull { it.value }.collect { url ->
                activity?.let {
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(it, Uri.parse(url))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.progress.root.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                ToastMessagesManager.showToast(requireContext(), message)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null value triggers navigation, and the value itself is not read.
            viewModel.authenticated.mapNotNull { it.value }.collect {
                activity?.let { activity -> activity.findNavController(R.id.root_navigation)
                    ?.navigate(R.id.fromStartToOrgSelect) }
            }
        }

        activity?.let {
            binding.viewPager.adapter = SliderAdapter(it)
        }
        binding.login.setOnSafeClickListener {
            viewModel.loadLoginUrl()
        }
        binding.settings.setOnSafeClickListener {
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openSettings)
        }
        // The mediator reads the pager's adapter on attach, so this must stay after the adapter
        // assignment; the empty lambda leaves tabs unlabelled.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->}.attach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the Custom Tab opened above.
        viewModel.proceedLogin()
    }
}
