/*
 * Shows the details of the partially confirmed time-tracking item currently selected in the
 * injected confirmation service, and leaves the screen when nothing is selected. The selection is
 * read once when the view is created, and it fills five text fields. On each resume the screen
 * sets up the main menu two levels up: back button on, bottom navigation hidden, and its own
 * title.
 */
package com.calvotor.lite.view.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentConfirmationDetailBinding
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.viewBinding
import org.koin.android.ext.android.inject

class PersonalConfirmationDetailFragment : BaseFragment() {

    override val binding by viewBinding(FragmentConfirmationDetailBinding::inflate)

    private val service by inject<TimeTrackingConfirmationService>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no item was selected before navigating here, no field is filled and the screen pops
        // itself at once.
        service.selectedPartialConfirmationItem?.let { item ->
            binding.date.setText(item.date)
            binding.time.setText(item.time)
            binding.description.setText(item.description)
            binding.schedule.setText(item.shiftTime)
            binding.timeConfirmed.setText(item.confirmedString)
        } ?: run {
            popBackStack()
        }

        // Tied to the view lifecycle; back pops this screen instead of the default
        // handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        // The main menu is the grandparent fragment; under any other host the as? cast yields null
        // and the toolbar setup is skipped.
        val parentF = parentFragment?.parentFragment

        (parentF as? MainMenuFragment)?.apply {
            toggleBackButton(true, R.id.main_menu_navigation)
            toggleBottomNavigationVisibility(false)
            setTitle(R.string.partially_confirmed)
        }
    }
}
