/*
 * Shows a screen for confirming an action: it fills labels from the view model, collects three
 * view model flows for success, loading and messages, and passes the entered comment, hours and
 * minutes to the view model when the action button is tapped. The collectors run in the view
 * lifecycle scope, so they stop when the view is destroyed. Two view model flags decide whether
 * the time inputs and the contour picker are shown. onResume sets up the host menu and rereads the
 * contour name, so a contour chosen on the selection screen appears when the user comes back.
 */
package com.calvotor.lite.view.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentConfirmationActionBinding
import com.calvotor.lite.shared.viewmodel.administration.confirmation.ConfirmationActionViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ConfirmationActionFragment : BaseFragment() {

    override val binding by viewBinding(FragmentConfirmationActionBinding::inflate)

    private val viewModel: ConfirmationActionViewModel by viewModels<ConfirmationActionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CALLBACKS

        // Registered with the view lifecycle as owner, so the callback is active while the view is
        // started and removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops items whose value is null, so only a present value reacts. On
            // success the keyboard is hidden and navigation pops back to the confirmations
            // destination; false keeps that destination on the stack.
            viewModel.successCallback.mapNotNull { it.value }.collect {
                ViewUtils.hideKeyboard(view)
                activity?.findNavController(R.id.main_menu_navigation)?.popBackStack(R.id.confirmations, false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect {
                // GONE, not INVISIBLE, so the progress overlay takes no layout space while hidden.
                binding.progress.root.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { context -> ToastMessagesManager.showToast(context, it) }
            }
        }


        // VIEW

        binding.actionButton.setText(viewModel.actionButtonText)

        binding.actionButton.setOnSafeClickListener {
            // Fields are sent as raw text, and an empty field arrives as an empty string; no
            // parsing is done here.
            viewModel.updateStatus(
                comment = binding.comment.text.toString(),
                hours = binding.hours.text.toString(),
                minutes = binding.minutes.text.toString(),
            )
        }
        // All five time widgets follow the same partialConfirmation flag, so they appear or hide
        // together.
        binding.timePickerHeader.visibility = if (viewModel.partialConfirmation) View.VISIBLE else View.GONE
        binding.hours.visibility = if (viewModel.partialConfirmation) View.VISIBLE else View.GONE
        binding.hoursMark.visibility = if (viewModel.partialConfirmation) View.VISIBLE else View.GONE
        binding.minutes.visibility = if (viewModel.partialConfirmation) View.VISIBLE else View.GONE
        binding.minutesMark.visibility = if (viewModel.partialConfirmation) View.VISIBLE else View.GONE

        // INFO SECTION
        binding.interval.text = viewModel.interval
        binding.description.text = viewModel.descriptionText

        binding.contour.visibility = if (viewModel.contourSelectAvailable) View.VISIBLE else View.GONE
        binding.selectContour.visibility = if (viewModel.contourSelectAvailable) View.VISIBLE else View.GONE
        binding.selectContourButton.visibility = if (viewModel.contourSelectAvailable) View.VISIBLE else View.GONE

        // Uses the activity's main_menu_navigation controller, the same one the success collector
        // pops.
        binding.selectContourButton.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openSelectContourFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // The menu host is looked up two fragment levels up. If it is not a MainMenuFragment, the
        // run block is skipped and the back button, bottom navigation and title stay unchanged.
        val parentFragment: Fragment? = parentFragment?.parentFragment
        (parentFragment as? MainMenuFragment)?.run {
            toggleBackButton(true,R.id.main_menu_navigation)
            toggleBottomNavigationVisibility(false)
            setTitle(viewModel.title)
        }

        // This is read on every resume rather than once in onViewCreated, so it reflects a contour
        // picked while this screen was in the background.
        val contourName = viewModel.contourName
        binding.selectContour.text = contourName

        // The label is grey when the name equals the "not selected" string and black otherwise.
        binding.selectContour.setTextColor(
            ResourcesCompat.getColor(
                binding.selectContour.resources, if (contourName == getString(R.string.not_selected)) {
                    R.color.primary_dark_grey
                } else {
                    R.color.primary_black
                }, null
            )
        )

    }
}
