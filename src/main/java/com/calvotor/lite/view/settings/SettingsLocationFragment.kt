/*
 * Shows one switch for location sharing, backed by SettingsLocationViewModel. Switch changes go to
 * enableSwitched. The view model may answer with a permission request, which the launcher handles,
 * or with a request to turn on device location, which resets the switch, shows a toast and opens
 * the system location settings. The launcher is registered when the fragment is constructed,
 * because the Activity Result API requires registration early in the fragment's lifecycle.
 */
package com.calvotor.lite.view.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentSettingsLocationBinding
import com.calvotor.lite.shared.viewmodel.SettingsLocationViewModel
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The settings screen behind openLocation: one switch for sharing the location.
 */
class SettingsLocationFragment : SettingsBaseFragment() {

    override val binding by viewBinding(FragmentSettingsLocationBinding::inflate)
    override val title = R.string.location
    private val viewModel: SettingsLocationViewModel by viewModels()

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            // Asked again once the permission is granted, so the location check runs too.
            if (granted.isNotEmpty() && granted.values.all { it }) viewModel.enableSwitched(true)
            else binding.locationSwitch.isChecked = false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial state is set before the listener is attached, so showing the stored value
        // does not call enableSwitched.
        binding.locationSwitch.isChecked = viewModel.enabled
        binding.locationSwitch.setOnCheckedChangeListener { _, checked -> viewModel.enableSwitched(checked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locationPermissionRequest.mapNotNull { it.value }.collect {
                permissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.enableLocationsRequest.mapNotNull { it.value }.collect {
                // As in the permission callback, unchecking the switch here also sends
                // enableSwitched(false) through the listener.
                binding.locationSwitch.isChecked = false
                ToastMessagesManager.showToast(requireContext(), R.string.please_enable_locations_on_your_phone_first)
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
