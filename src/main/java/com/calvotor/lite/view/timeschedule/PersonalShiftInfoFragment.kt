/*
 * Shows the details of one shift and any request attached to it, with all data taken from
 * PersonalShiftInfoViewModel. onViewCreated starts three collectors for loading, toast messages
 * and dialogs, then fills the screen with setupView. setupView copies a snapshot of view-model
 * properties into the bound views rather than observing them. It is therefore run again after each
 * dialog so the screen matches the current state.
 */
package com.calvotor.lite.view.timeschedule

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.ViewUtils.applyIfVisible
import com.calvotor.lite.common.ViewUtils.applyShift
import com.calvotor.lite.common.ViewUtils.setDrawableEnd
import com.calvotor.lite.common.ViewUtils.setStatus
import com.calvotor.lite.databinding.FragmentPersonalShiftInfoBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.PersonalShiftInfoViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PersonalShiftInfoFragment: MainMenuTitleFragment() {
    override val title: Int = R.string.shift
    override val binding: FragmentPersonalShiftInfoBinding by viewBinding(
        FragmentPersonalShiftInfoBinding::inflate
    )

    private val viewModel: PersonalShiftInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. mapNotNull drops emissions whose value is null, so only actual states,
        // messages or dialogs reach the UI.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect(::setProgress)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // activity is null once the fragment is detached; in that case the message is skipped
            // without showing a toast.
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message -> activity?.let { ToastMessagesManager.showToast(it, message) } }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogCallback
                .mapNotNull { it.value }
                .collect {
                    showDialog(it)
                    // Re-reads the view model after the dialog is shown, so the screen reflects
                    // any state that changed through the dialog.
                    setupView()
                }
        }
        setupView()
    }

    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    private fun setupView() {
        binding.list.adapter = TypedListAdapter(viewModel.items)
        binding.shiftName.applyShift(viewModel.shiftName.orEmpty(), viewModel.nightShift, viewModel.color)

        val isOpenShift = viewModel.openShift
        val isRequest = viewModel.requestExist

        ViewUtils.applyIfVisible(binding.status, isRequest) {
            setStatus(viewModel.status)
        }

        // An open shift takes precedence over a request. With both true the chip is blue with the
        // open-shift icon. With only a request it is brown with the close icon. With neither it is
        // passed as not visible.
        ViewUtils.applyIfVisible(binding.state, isOpenShift || isRequest) {
            setText(viewModel.stateText)
            backgroundTintList = ColorStateList.valueOf(
                resources.getColor(
                    if (isOpenShift) R.color.primary_blue else R.color.cancel_shift_brown,
                    null
                )
            )
            setDrawableEnd(if (isOpenShift) R.drawable.ic_open_shift else R.drawable.x_close)
            setCompoundDrawableTintList(
                ColorStateList.valueOf(resources.getColor(R.color.white, null))
            )
        }

        val reviewer = viewModel.reviewer
        // reviewer is read once into a local so the null check and the displayed text use the same
        // value.
        ViewUtils.applyIfVisible(binding.reviewer, reviewer != null) {
            setText(reviewer)
        }

        binding.actionButton.apply {
            setText(viewModel.buttonText)
            // Red marks a pending request; in every other case the button is blue.
            backgroundTintList = ColorStateList.valueOf(
                resources.getColor(
                    if (viewModel.pendingRequestExist) R.color.secondary_red else R.color.primary_blue,
                    null
                )
            )

            setOnSafeClickListener {
                viewModel.actionButtonClicked()
            }
        }
    }
}
