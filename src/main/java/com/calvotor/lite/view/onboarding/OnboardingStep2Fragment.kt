/*
 * Shows an editable list of locations from OnboardingViewModel. One row is inflated per location
 * whenever the view model's locations flow emits a non-null value, and again on resume from
 * getSelectedLocations. Each row writes name and address edits straight back into its
 * LocationView, shows its error, and offers a delete button only when canDelete is set.
 */
package com.calvotor.lite.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.databinding.OnboardingLocationAddBinding
import com.calvotor.lite.databinding.OnboardingStep2Binding
import com.calvotor.lite.shared.service.LocationView
import com.calvotor.lite.shared.viewmodel.OnboardingViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import com.calvotor.lite.view.onboarding.OnboardingFragment.Companion.applyValidation
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OnboardingStep2Fragment(private val viewModel: OnboardingViewModel) : BaseFragment() {

    override val binding by viewBinding(OnboardingStep2Binding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            addLocation.setOnSafeClickListener {
                viewModel.addLocation()
                // Posting defers the scroll to a later pass of the UI thread, so pending layout
                // work can run before the view scrolls to the bottom.
                scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }
        // Collection is scoped to the view lifecycle, so it stops when the view is destroyed and
        // never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locations
                .mapNotNull { it.value }
                .collect { binding.list.applyLocations(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.list.applyLocations(viewModel.getSelectedLocations())
    }

    fun LinearLayout.applyLocations(locations: List<LocationView>) {
        // Each call discards all existing rows and their listeners before inflating new ones.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        locations.forEach { location ->
            with (OnboardingLocationAddBinding.inflate(inflater, this, true)) {
                name.doAfterTextChanged { location.name = it.toString() }
                // The listener is attached before setText, so setText fires it once; a null name
                // is therefore stored back as an empty string.
                name.setText(location.name ?: "")
                address.doAfterTextChanged { location.address = it.toString() }
                address.setText(location.address ?: "")
                name.applyValidation(location.error != null, nameError, location.error ?: "")

                delete.setOnSafeClickListener { viewModel.deleteLocation(location) }
                delete.isInvisible = !location.canDelete
            }
        }
    }
}
