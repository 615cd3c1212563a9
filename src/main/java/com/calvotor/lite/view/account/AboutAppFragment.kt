/*
 * Shows an about screen that adjusts the chrome of whichever host it is nested in (the main menu
 * or the settings screen), wires the site, report and privacy buttons, and mirrors the view
 * model's loading and message flows into a progress overlay and toasts. Back navigation picks its
 * target graph from the login state.
 */
package com.calvotor.lite.view.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentAboutAppBinding
import com.calvotor.lite.service.common.OtherAppsService
import com.calvotor.lite.shared.viewmodel.account.AboutAppViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import com.calvotor.lite.view.settings.SettingsFragment
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AboutAppFragment : MainMenuTitleFragment(), KoinComponent {
    override val binding by viewBinding(FragmentAboutAppBinding::inflate)

    private val viewModel: AboutAppViewModel by viewModels()

    override val title = R.string.about_app

    private val otherAppsService: OtherAppsService by inject()

    /**
     * A logged-in user is sent back to the main menu graph and anyone else to the settings graph,
     * matching the two hosts accepted in onViewCreated.
     */
    override fun onBackPressed() = when {
        viewModel.loggedIn() -> popBackStack(R.id.main_menu_navigation)
        else -> popBackStack(R.id.settings_navigation)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grandparent is checked because a nav host sits between this fragment and its host
        // screen. With no grandparent the chrome is left untouched, and any other host type
        // throws.
        when (val currentFragment = this.parentFragment?.parentFragment) {
            null -> {}
            is MainMenuFragment -> currentFragment.apply {
                setTitle(this@AboutAppFragment.title)
                setTopBarVisibility(true)
                toggleBackButton(true)
                toggleBottomNavigationVisibility(false)
            }
            is SettingsFragment -> currentFragment.apply {
                setToolbarTitle(this@AboutAppFragment.title)
                // The settings toolbar's back action is replaced so it pops the same graph as the
                // logged-out onBackPressed path.
                backAction = {
                    this@AboutAppFragment.popBackStack(R.id.settings_navigation)
                }
            }
            else -> throw RuntimeException("AboutAppFragment should be used in settings or main menu navigation")
        }
        binding.apply {
            // The string resource serves as a format pattern whose only argument is the version
            // text.
            version.text = getString(R.string.app_version).format("6.0.9")
            openSite.setOnSafeClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/")))
            }
            reportError.setOnSafeClickListener {
                // Whatever the service hands to this callback is shown as a toast in the view's
                // context.
                otherAppsService.sendTo("support@vendor.example") {
                    ToastMessagesManager.showToast(view.context, it)
                }
            }
            privacy.setOnSafeClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/personal-data-processing-policy")
                startActivity(intent)
            }
        }
        // Both collectors run on the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                // Emissions whose value is null are skipped, so only real loading states toggle
                // the overlay.
                viewModel.loading.mapNotNull { it.value }.collect {
                    binding.progress.root.isVisible = it
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect {
                    // If the fragment is detached and has no activity, the message is dropped.
                    activity?.let { activity -> ToastMessagesManager.showToast(activity, it) }
                }
            }
        }
    }

}
