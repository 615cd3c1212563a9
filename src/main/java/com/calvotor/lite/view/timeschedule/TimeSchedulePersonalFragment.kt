/*
 * Shows a personal time schedule by wiring view-model streams to the screen. Six coroutines start
 * in the view lifecycle scope, and most event streams are unwrapped with getContentIfNotHandled so
 * that each event is acted on once. Loading toggles the loader and swipe spinner, messages become
 * toasts, and shift results open dialogs. Schedule lists pass through the wrapping flows to
 * ListCollector. A load is requested at start, on swipe refresh, and when the main screen reports
 * a picked date.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeSchedulePersonalBinding
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeSchedulePersonalViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TimeSchedulePersonalFragment : BaseFragment() {

    override val binding by viewBinding(FragmentTimeSchedulePersonalBinding::inflate)

    internal val viewModel by viewModels<TimeSchedulePersonalViewModel>()

    /**
     * Each row kind carries a distinct Int code, 0 through 4 in declaration order.
     */
    enum class ItemType(val type: Int) {
        HEADER(0),
        SUB_HEADER(1),
        EMPTY(2),
        ITEM(3),
        GROUP_IMG(4)
    }

    /**
     * Every payload field defaults to null, so a row sets only those its type needs; nothing here
     * checks that they match the type.
     */
    class ListItem(
        val type: ItemType,
        val dayItem: TimeScheduleItem? = null,
        val subHeader: String? = null,
        val item: TimeScheduleEventDataItem? = null,
        val position: Int? = null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Coroutines in this scope are cancelled when the view is destroyed, so none of the
         * collectors below touch binding after that.
         */
        val scope = viewLifecycleOwner.lifecycleScope

        scope.launch {
            viewModel.loading
                .mapNotNull { it.getContentIfNotHandled() }
                .collect {
                    binding.loader.isVisible = it
                    ViewUtils.setLoading(binding.swipeContainer, it)
                }
        }

        scope.launch {
            viewModel.messageCallback
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { message -> activity?.let { ToastMessagesManager.showToast(it, message) } }
        }

        scope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.getContentIfNotHandled() }
                .collect(NetworkIssueCollector(this@TimeSchedulePersonalFragment))
        }

        scope.launch {
            viewModel.newShiftsDialogCallback
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { showDialog(it, { viewModel.confirmNewShiftSeenByEmployee() }) }
        }

        // Reload the schedule when a date is picked on the main schedule screen
        scope.launch {
            TimeScheduleMainFragment.dateSelectedFlow.collect {
                if (it) viewModel.load()
            }
        }

        scope.launch {
            viewModel.openShiftRequestCreatedCallback
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { showDialog(it) }
        }

        scope.launch {
            TimeSchedulePersonalMappedFlow(
                TimeSchedulePersonalUnsafeFlow(viewModel.scheduleLoaded)
                    .mapNotNull { list -> list.takeIf { isAdded } }
                    .onEach { binding.swipeContainer.isRefreshing = false },
                this@TimeSchedulePersonalFragment
            ).collect(ListCollector(this@TimeSchedulePersonalFragment))
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        /**
         * This call comes after the collectors are launched, so the first load's results already
         * have subscribers.
         */
        viewModel.load()
    }

}
