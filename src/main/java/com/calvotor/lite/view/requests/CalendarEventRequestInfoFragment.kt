/*
 * Shows one calendar event request held by the view model and turns the view model's event flows
 * into UI actions. On view creation it collects four flows for the lifetime of the view. Loading
 * values drive the progress indicator. Permission events start a file download, asking for
 * write-storage permission first below Android 10. Messages become toasts, and dialog events show
 * a dialog and redraw the details. It then fills the header, item list, status and reviewer from
 * the current request.
 */
package com.calvotor.lite.view.requests

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarEventRequestInfoBinding
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequestResponse
import com.calvotor.lite.shared.viewmodel.administration.requests.CalendarEventRequestInfoViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.TypedListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CalendarEventRequestInfoFragment : MainMenuTitleFragment() {

    override val title = R.string.request_event_title

    override val binding by viewBinding(FragmentCalendarEventRequestInfoBinding::inflate)

    private val viewModel: CalendarEventRequestInfoViewModel by viewModels()

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires. A denial shows a toast and skips the download.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            viewModel.downloadFile()
        } else {
            activity?.let { ToastMessagesManager.showToast(it, getString(R.string.can_no_save_file_without_permission)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops wrappers whose value is null, so only non-null values reach the
            // collector; the same pattern is used for every flow below.
            viewModel.loading.mapNotNull { it.value }.collect { setProgress(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.permissionCallback.mapNotNull { it.value }.collect {
                // From API 29 (Q) the download runs without asking for WRITE_EXTERNAL_STORAGE;
                // older versions go through the launcher and download only if granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.downloadFile()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { activity -> ToastMessagesManager.showToast(activity, it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogCallback.mapNotNull { it.value }.collect {
                showDialog(it)
                // viewModel.request is read again here, so the redraw reflects whatever the view
                // model holds after the dialog event.
                setupView(viewModel.request)
            }
        }
        val eventInfo = viewModel.request
        with(binding) {
            ViewUtils.applyShift(
                eventName,
                eventInfo.name,
                false,
                eventInfo.color
            )
        }
        setupView(eventInfo)
        // The rights warning is visible exactly when editing is not available.
        binding.insufficientRights.visibility = if (viewModel.editAvailable) View.GONE else View.VISIBLE
    }

    private fun setupView(eventInfo: TimeCalendarEventEmployeeRequestResponse) {
        // A new adapter replaces the old one on every call.
        binding.list.adapter = TypedListAdapter(viewModel.getCalendarInfoItems())
        val status = eventInfo.status
        with(ViewUtils) {
            // The status view is tied to the condition status != PENDING, so pending requests show
            // no status.
            binding.status.applyIfVisible(status != RequestStatus.PENDING) {
                it.setStatus(status)
            }
        }
        val reviewer = viewModel.reviewer
        with(ViewUtils) {
            binding.reviewer.applyIfVisible(reviewer != null) {
                it.text = reviewer
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val mainMenu = mainMenuFragment()
        mainMenu.toggleBackButton(true)
        mainMenu.setTopBarVisibility(true)
        mainMenu.toggleBottomNavigationVisibility(false)
    }
}
