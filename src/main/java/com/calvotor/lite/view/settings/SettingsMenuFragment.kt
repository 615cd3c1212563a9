/*
 * Top-level settings menu. SettingsMenuViewModel supplies a visibility flag for each entry, and
 * each visible entry opens its page through the activity's settings_navigation controller. Back
 * from this menu targets root_navigation instead of settings_navigation.
 */
package com.calvotor.lite.view.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentSettingsMenuBinding
import com.calvotor.lite.shared.viewmodel.SettingsMenuViewModel
import com.calvotor.lite.view.common.viewBinding

class SettingsMenuFragment : SettingsBaseFragment() {

    override val binding by viewBinding(FragmentSettingsMenuBinding::inflate)

    override val title = R.string.settings

    private val viewModel: SettingsMenuViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            serverConnection.safeClickListenerIfVisible(viewModel.serverConnectionVisible) {
                // With activity?., a click made after the fragment has left its activity does
                // nothing.
                activity?.findNavController(R.id.settings_navigation)?.navigate(R.id.openServerConnection)
            }
            location.safeClickListenerIfVisible(viewModel.locationVisible) {
                activity?.findNavController(R.id.settings_navigation)?.navigate(R.id.openLocation)
            }
            aboutApp.safeClickListenerIfVisible(viewModel.aboutAppVisible) {
                activity?.findNavController(R.id.settings_navigation)?.navigate(R.id.openAboutAppFragment)
            }
            notifications.safeClickListenerIfVisible(viewModel.notificationsVisible) {
                activity?.findNavController(R.id.settings_navigation)?.navigate(R.id.openNotificationSettingsFragment)
            }
        }
    }

    /**
     * This override replaces the base pop, so both the toolbar back button and the system back key
     * act on root_navigation here.
     */
    override fun onBackPressed() {
        popBackStack(R.id.root_navigation)
    }
}
