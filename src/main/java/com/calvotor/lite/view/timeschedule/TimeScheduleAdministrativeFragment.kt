/*
 * Drives the administrative time schedule screen from TimeScheduleAdministrativeViewModel. Its
 * flows set the swipe-refresh spinner, show toasts and pass network errors on. The schedule is fed
 * through ListItemsFlow into ListAndDaysCollector. A load starts when the view is created, on
 * pull-to-refresh, and each time TimeScheduleMainFragment.dateSelectedFlow emits true. Every
 * collector runs in the view lifecycle scope, so all of them stop when the view is destroyed.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeBinding
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleAdministrativeViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TimeScheduleAdministrativeFragment : BaseFragment() {

    override val binding by viewBinding(FragmentTimeScheduleAdministrativeBinding::inflate)
    internal val viewModel: TimeScheduleAdministrativeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view and cannot
        // pop the back stack after the view is gone.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // getContentIfNotHandled yields null for events already consumed, and mapNotNull drops
            // those, so a re-collected event does not reapply an old loading state.
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect { isLoading ->
                binding.swipeContainer.isRefreshing = isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }.collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner is cleared before the error reaches NetworkErrorCollector, so a failed
            // request does not leave the refresh indicator running.
            viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }
                .onEach { binding.swipeContainer.isRefreshing = false }
                .collect(NetworkErrorCollector<Unit>(this@TimeScheduleAdministrativeFragment))
        }

        // Shared flow never completes, so this collector lives as long as the view
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a true emission reloads; false is ignored.
            TimeScheduleMainFragment.dateSelectedFlow.collect { selected ->
                if (selected) viewModel.load()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ListItemsFlow(
                NotNullEventFlow(viewModel.scheduleCallback)
                    .mapNotNull { schedule -> schedule.takeIf { isAdded } }
                    .onEach { binding.swipeContainer.isRefreshing = false },
                this@TimeScheduleAdministrativeFragment
            ).collect(ListAndDaysCollector(this@TimeScheduleAdministrativeFragment))
        }

        with(binding) {
            selectLocations.setOnSafeClickListener { navigate(R.id.openTimeScheduleSelectLocationsFragment) }

            publishButton.setOnSafeClickListener { viewModel.publishShifts() }

            // The text is read once per view creation; when it is empty the badge stays hidden.
            val filterCountText = viewModel.filterCountText
            ViewUtils.applyIfVisible(filterCount, filterCountText.isNotEmpty()) {
                text = filterCountText
            }
            filter.setOnSafeClickListener { navigate(R.id.openTimeScheduleFiltersFragment) }

            swipeContainer.setOnRefreshListener { viewModel.load() }
        }

        viewModel.load()
    }

    enum class ItemType(val type: Int) {
        HEADER(0),
        SUB_HEADER(1),
        ITEM(2),
        DIVIDER(3),
        ADD(4),
        GROUP_IMG(5)
    }

    /**
     * Fields default to null, so each row supplies only the data its type uses.
     */
    class ListItem(
        val type: ItemType,
        val dayItem: TimeScheduleItem? = null,
        val subHeader: String? = null,
        val item: TimeScheduleEventDataItem? = null,
        val position: Int? = null,
    )

}
