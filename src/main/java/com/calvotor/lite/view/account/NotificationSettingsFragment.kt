/*
 * Shows six notification switches backed by NotificationSettingsViewModel and lets the user save
 * them. Once the view exists, coroutines collect the view model's loading, network-error, message,
 * loaded-data and success flows, skip entries whose value is null, and push the values into the
 * bound views. Pull-to-refresh calls load again, and the save button sends the current switch
 * states to save. A success emission then pops the settings navigation back stack. Back presses
 * are rerouted to popBackStack each time the fragment resumes.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentNotificationSettingsBinding
import com.calvotor.lite.shared.model.NotificationSettingsData
import com.calvotor.lite.shared.viewmodel.account.NotificationSettingsViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import com.calvotor.lite.view.settings.SettingsBaseFragment
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class NotificationSettingsFragment: SettingsBaseFragment(), KoinComponent {

    override val title = R.string.notifications
    private val viewModel by viewModels<NotificationSettingsViewModel>()
    override val binding by viewBinding(FragmentNotificationSettingsBinding::inflate)
    /**
     * Kept so onResume can remove the previous back handler before adding a new one, since
     * otherwise each resume would stack one more handler.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coroutines in this scope are cancelled when the view is destroyed, so the collectors
        // stop touching binding after that.
        var scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // The same flag drives both the swipe-to-refresh indicator and the separate loader
            // view.
            viewModel.loading.mapNotNull { it.value }.collect{
                ViewUtils.setLoading(binding.swipeContainer, it)
                binding.loader.isVisible = it
            }
        }
        scope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect{
                binding.networkError.setup(it)
            }
        }
        scope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect{ message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }
        scope.launch {
            // Field names differ from switch names, so the mapping matters: for example,
            // calendarEventsRequests feeds calendarEventsSwitch.
            viewModel.dataLoaded.mapNotNull { it.value }.collect{
                with(binding) {
                    scheduleChangesSwitch.isChecked = it.schedulesChanges
                    newOpenShiftsSwitch.isChecked = it.newOpenShifts
                    suggestionToSwitchEmployeeSwitch.isChecked = it.suggestionToSwitchEmployee
                    calendarEventsSwitch.isChecked = it.calendarEventsRequests
                    shiftCancellationSwitch.isChecked = it.cancelShiftRequest
                    openShiftsSwitch.isChecked = it.openShiftRequests
                }
            }
        }
        scope.launch {
            viewModel.successCallback.mapNotNull { it.value }.collect {
                // Closes the screen after a save, and does nothing if the fragment has no
                // activity.
                activity?.findNavController(R.id.settings_navigation)?.popBackStack()
            }
        }
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        binding.save.setOnSafeClickListener {
            with(binding) {
                // Arguments are positional, so their order must match the NotificationSettingsData
                // constructor; it mirrors the order used when filling the switches above.
                viewModel.save(
                    NotificationSettingsData(
                        scheduleChangesSwitch.isChecked,
                        newOpenShiftsSwitch.isChecked,
                        suggestionToSwitchEmployeeSwitch.isChecked,
                        calendarEventsSwitch.isChecked,
                        shiftCancellationSwitch.isChecked,
                        openShiftsSwitch.isChecked
                    ))
            }
        }
        // The first load runs only after every collector above has been launched.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Registered with this fragment as lifecycle owner, so the handler is active only while
        // the fragment is at least started.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            popBackStack(R.id.settings_navigation)
        }
    }
}
