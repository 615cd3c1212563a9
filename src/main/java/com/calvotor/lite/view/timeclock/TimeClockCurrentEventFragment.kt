/*
 * Shows the current time-clock event and turns user actions into calls on
 * TimeClockCurrentEventViewModel. The view model pushes one-shot events through its flows, and
 * onViewCreated collects each flow with a dedicated collector that updates the screen or starts
 * navigation. Button taps send the note text to the view model. Location access has two outcomes,
 * from the permission dialog or from the result with request code 999. In both, approval starts
 * location loading and refusal skips location and marks receiving as disabled.
 */
package com.calvotor.lite.view.timeclock

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.decorator.Gap
import com.calvotor.lite.common.decorator.LinearDividerDrawer
import com.calvotor.lite.common.decorator.MasterDecorator
import com.calvotor.lite.common.decorator.px
import com.calvotor.lite.databinding.FragmentTimeClockCurrentEventBinding
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockCurrentEventViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeClockCurrentEventFragment : BaseFragment() {
    override val binding: FragmentTimeClockCurrentEventBinding by viewBinding(FragmentBindingInflater())

    internal val viewModel by viewModels<TimeClockCurrentEventViewModel>()

    internal var decorator: MasterDecorator? = null

    /**
     * Lazy so that resources are read only on first use, once the fragment is attached, not during
     * construction.
     */
    internal val dividerDrawer2Dp by lazy {
        LinearDividerDrawer(
            Gap(
                ResourcesCompat.getColor(resources, R.color.secondary_light_grey_35, null),
                1.px,
                45.px,
                0,
                1
            )
        )
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * which the Activity Result API requires before the fragment is started.
     */
    internal val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            if (isGranted.isNotEmpty()) {
                // Only the first entry of the result map decides the outcome. An empty map, such
                // as from a dismissed request, triggers neither branch.
                if (isGranted.entries.first().value) {
                    viewModel.startLoadLocation()
                } else {
                    // Both calls run on denial, in this order, matching the refusal path in
                    // onActivityResult.
                    viewModel.skipReceivingLocation()
                    viewModel.locationReceivingDisabled()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in the view lifecycle scope stops every collector when the view is destroyed
        // and restarts them with the next view.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull drops null contents, so each collector receives only non-null values
                // that getContentIfNotHandled returns.
                viewModel.loading
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(CurrentEventLoadingCollector(this@TimeClockCurrentEventFragment))
            }

            launch {
                viewModel.viewStateLoaded
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(TimeClockStateCollector(this@TimeClockCurrentEventFragment))
            }

            launch {
                viewModel.messageCallback
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(ToastMessageCollector(this@TimeClockCurrentEventFragment))
            }

            launch {
                viewModel.timersUpdated
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(TimersBindingCollector(this@TimeClockCurrentEventFragment))
            }

            launch {
                viewModel.locationPermissionRequest
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect { request ->
                        if (request) {
                            // Asks for fine and coarse location together. The answer comes back
                            // through requestPermissionLauncher, and a false request is ignored.
                            requestPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            )
                        }
                    }
            }

            launch {
                viewModel.enableLocationsRequest
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(LocationSettingsCollector(this@TimeClockCurrentEventFragment))
            }

            launch {
                viewModel.showPhotoIdentificationCallback
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(navigateToPhotoIdentification())
            }

            launch {
                viewModel.receiveLocationCallback
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(locationRequest(view))
            }

            launch {
                viewModel.showAccessPassReasons
                    .mapNotNull { it.getContentIfNotHandled() }
                    .collect(navigateToSelectEvent())
            }
        }

        with(binding) {
            swipeContainer.setOnRefreshListener {
                // refresh drops the loaded state, unlike the reload in onResume.
                viewModel.load(refresh = true)
                ViewUtils.hideKeyboard(noteEditText)
            }

            sendNote.setOnSafeClickListener {
                // Every action sends the current note text, so text typed but not yet sent travels
                // with switching or finishing.
                viewModel.saveNote(noteEditText.text.toString())
                ViewUtils.hideKeyboard(noteEditText)
            }

            switchEvent.setOnSafeClickListener {
                viewModel.switchEvent(note = noteEditText.text.toString())
                ViewUtils.hideKeyboard(noteEditText)
            }

            finishEvent.setOnSafeClickListener {
                viewModel.finishWork(note = noteEditText.text.toString())
                ViewUtils.hideKeyboard(noteEditText)
            }

            // Same view-model call as switchEvent but flagged as the start of work. Unlike the
            // other buttons, it leaves the keyboard open.
            startWorkView.startEndWorkBtn.setOnSafeClickListener {
                viewModel.switchEvent(
                    note = noteEditText.text.toString(),
                    startOfWork = true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including after returning from the permission dialog or settings
        // screens, so the screen reloads whenever it becomes visible.
        viewModel.load(refresh = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Location enabling request
            999 -> {
                // Any result other than RESULT_OK, including cancellation, takes the refusal path.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.startLoadLocation()
                } else {
                    viewModel.skipReceivingLocation()
                    viewModel.locationReceivingDisabled()
                }
            }
        }
    }
}
