/*
 * Shows one calendar event and ties the screen to CalendarEventInfoViewModel. While the view
 * exists, five view-model flows are collected and turned into a progress state, toasts, a back
 * navigation, a delete-confirmation dialog and navigation to a file preview. Name, tint, status
 * and list items are bound once when the view is created. While the fragment is resumed, the
 * shared main menu shows edit and delete actions if the view model allows them, and those actions
 * are cleared on pause.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarEventInfoBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventInfoViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CalendarEventInfoFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.event
    override val binding by viewBinding(FragmentCalendarEventInfoBinding::inflate)

    private val viewModel by viewModels<CalendarEventInfoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in viewLifecycleOwner's scope, so they stop when the view is destroyed
        // rather than the fragment. mapNotNull drops emissions whose value is null, so only set
        // values reach the UI.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect { setProgress(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { activity?.let { activity -> ToastMessagesManager.showToast(activity, it) } }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback
                .mapNotNull { it.value }
                .collect { popBackStack() }
        }

        // Only a confirmed dialog calls deleteAction. deleteRequest and deleteClicked only lead to
        // this dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.confirmDeleteCallback
                .mapNotNull { it.value }
                .collect { showDialog(it, { viewModel.deleteAction() }) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openFilePreviewCallback
                .mapNotNull { it.value }
                .collect { navigate(R.id.openCalendarEventFilePreviewFragment) }
        }

        binding.list.adapter = TypedListAdapter(viewModel.items)
        binding.name.text = viewModel.name
        with(ViewUtils) {
            binding.name.setTextViewDrawableTint(with(ResourceUtils) { viewModel.color.parseColorSafely() })
            binding.status.setStatus(viewModel.status)
        }
        // A null status hides the status view entirely instead of leaving it empty.
        binding.status.isGone = viewModel.status == null

        binding.actionButton.safeClickListenerIfVisible(viewModel.actionButtonVisible) {
            viewModel.deleteRequest()
        }
    }

    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)

            // The main menu is shared, so these actions are set on resume and removed in onPause.
            // Without that, the next screen would keep this event's buttons.
            if (viewModel.isEditAndDeleteAvailable) {
                setRightAction {
                    viewModel.editClicked()
                    // The qualified receiver makes navigate resolve to this fragment inside apply,
                    // and editClicked runs before the add-shift screen opens.
                    this@CalendarEventInfoFragment.navigate(R.id.openTimeScheduleAdministrativeAddShiftFragment)
                }
                setSecondRightAction {
                    viewModel.deleteClicked()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mainMenuFragment().removeActions()
    }
}
