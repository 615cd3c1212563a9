/*
 * Shows one cancel-shift request and lets the user confirm or decline it through
 * CancelShiftRequestsViewModel. On view creation it starts four collectors, each dropping null
 * values: messages go to toasts, loading state to the progress indicator, dialog requests to
 * showDialog, and update signals back to setupView. setupView reads the view model's current
 * properties and binds them to the layout, so it runs once directly and again whenever an update
 * arrives. onResume adjusts the surrounding main menu chrome.
 */
package com.calvotor.lite.view.requests

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCancelShiftRequestsBinding
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.viewmodel.administration.requests.CancelShiftRequestsViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CancelShiftRequestsFragment : MainMenuTitleFragment() {

    override val title: Int
        get() = R.string.cancel_shift_request

    override val binding: FragmentCancelShiftRequestsBinding by viewBinding(FragmentCancelShiftRequestsBinding::inflate)
    private val viewModel: CancelShiftRequestsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed, even if the fragment instance survives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let { context ->
                        ToastMessagesManager.showToast(context, message)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .loading
                .mapNotNull { it.value }
                .collect {
                    setProgress(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .dialogCallback
                .mapNotNull { it.value }
                .collect {
                    // The dialog's own positiveAction is passed as the action for its positive
                    // choice.
                    showDialog(it, it.positiveAction)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .updateViewCallback
                .mapNotNull { it.value }
                .collect {
                    setupView()
                }
        }

        // First bind of the current state; later rebinds come from the updateViewCallback
        // collector.
        setupView()
    }

    private fun setupView() = with(ViewUtils) {

        val buttonsVisible = viewModel.buttonsVisible
        // Confirm and decline share one visibility flag, so both buttons are shown or hidden
        // together.
        binding.confirm.applyIfVisible(buttonsVisible) {
            it.setOnSafeClickListener {
                viewModel.confirm()
            }
        }
        binding.decline.applyIfVisible(buttonsVisible) {
            it.setOnSafeClickListener {
                viewModel.decline()
            }
        }

        val reviewer = viewModel.reviewer
        binding.reviewer.applyIfVisible(reviewer != null) {
            it.text = reviewer
        }

        val editAvailable = viewModel.editAvailable
        // The insufficient-rights notice is the inverse of editAvailable: false gives VISIBLE,
        // true gives GONE.
        binding.insufficientRights.visibility = if (editAvailable) View.GONE else View.VISIBLE

        binding.shiftName.applyShift(
            viewModel.shiftName,
            viewModel.isNightShift,
            viewModel.shiftColor
        )
        binding.employee.setText(viewModel.employeeName)
        val employeeSkills = viewModel.employeeSkills;
        binding.employeeSkills.applyIfVisible(employeeSkills.isNotEmpty()) {
            it.applySkills(viewModel.employeeSkills, true)
        }
        val status = viewModel.status
        // The status view is hidden while the request is PENDING; any other status is passed to
        // setStatus.
        binding.status.applyIfVisible(status != RequestStatus.PENDING) {
            it.setStatus(status)
        }

        // A new adapter is created on every setupView call, so each update replaces the whole
        // shift info list.
        binding.list.adapter = TypedListAdapter(viewModel.shiftInfoItems())
    }

    override fun onResume() {
        super.onResume()
        // While this screen is resumed, the back button and top bar are shown and the bottom
        // navigation is hidden.
        mainMenuFragment().apply {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
