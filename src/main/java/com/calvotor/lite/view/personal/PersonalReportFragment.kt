/*
 * Shows a personal report screen whose content comes from PersonalReportViewModel, switching
 * between timesheet, marks and confirmations tabs over a chosen date range. When the view is
 * created, one coroutine per view model flow is started and handed to a collector object, and the
 * first load is triggered. User actions flow back into the view model: the tab switcher selects a
 * tab and reloads, swipe-to-refresh reloads, and the date picker hands its selection to
 * DateRangeSelectionHandler. The switcher listener is registered only between onResume and
 * onPause.
 */
package com.calvotor.lite.view.personal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPersonalReportBinding
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationStatus
import com.calvotor.lite.shared.viewmodel.personal.PersonalReportViewModel
import com.calvotor.lite.shared.viewmodel.personal.confirmations.ConfirmationListItem
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.DateRangeDatePickerCallback
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PersonalReportFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.personal_report

    override val binding by viewBinding(FragmentPersonalReportBinding::inflate)

    internal val viewModel: PersonalReportViewModel by viewModels()

    /**
     * Maps the checked button id to a Tab, with any unknown id falling back to NONE, then reloads
     * so the content matches the new tab.
     */
    private val checkedListener = object: CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            viewModel.selectTab(
                when (checkedId) {
                    R.id.timesheet -> PersonalReportViewModel.Tab.TIMESHEET
                    R.id.marks -> PersonalReportViewModel.Tab.MARKS
                    R.id.confirmations -> PersonalReportViewModel.Tab.CONFIRMATIONS
                    else -> PersonalReportViewModel.Tab.NONE
                }
            )
            viewModel.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed. mapNotNull drops every event for which getContentIfNotHandled returns null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.getContentIfNotHandled() }
                .collect(LoadingStateCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }
                .collect(NetworkErrorCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }
                .collect(ToastMessageCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.confirmationsLoaded.mapNotNull { it.getContentIfNotHandled() }
                .collect(DayConfirmationsCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.marksLoaded.mapNotNull { it.getContentIfNotHandled() }
                .collect(MarksCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timeSheetData.mapNotNull { it.getContentIfNotHandled() }
                .collect(TimeSheetCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.checkedTab.mapNotNull { it.getContentIfNotHandled() }
                .collect(TabCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentIntervalString.mapNotNull { it.getContentIfNotHandled() }
                .collect(DateCollector(this@PersonalReportFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emptyState.mapNotNull { it.getContentIfNotHandled() }
                .collect(EmptyStateCollector(this@PersonalReportFragment))
        }

        with(binding) {
            swipeContainer.setOnRefreshListener {
                viewModel.load()
            }

            pickDate.setOnSafeClickListener {
                // Converts the view model's Kotlin pair of millis into the androidx Pair type the
                // range picker callback receives, preselecting the current range.
                val pair = viewModel.selectionMillis.let { androidx.core.util.Pair(it.first, it.second) }
                showDateRangeDatePicker(
                    DateRangeDatePickerCallback(
                        pair,
                        getCalendarConstraints()
                    ) { selection ->
                        DateRangeSelectionHandler(this@PersonalReportFragment).invoke(selection)
                    }
                )
            }

            // Tab buttons and the switcher are shown or hidden once per view creation, from the
            // view model's availability flags.
            timesheet.isVisible = viewModel.timeSheetAvailable
            marks.isVisible = viewModel.marksAvailable
            confirmations.isVisible = viewModel.confirmationsAvailable
            switcher.isVisible = viewModel.topBarIsVisible
        }

        // Called after all collectors are launched, so the first load runs with them already in
        // place.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause keeps exactly one listener attached while the
        // screen is resumed, so tab changes are ignored while paused.
        ViewUtils.addListener(binding.switcher, checkedListener)
        // Refreshes the date label from the flow's current value on every resume, separately from
        // DateCollector.
        binding.pickDate.text = viewModel.currentIntervalString.value.peekContent()
        mainMenuFragment().run {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.switcher.removeOnButtonCheckedListener(checkedListener)
    }

    /**
     * Limits the picker to the current month and earlier, and DateValidatorPointBackward.now()
     * disables days after today. If either end of the stored selection lies after the start of
     * this month in UTC, the picker opens at this month. For example, a range starting on the 5th
     * of this month opens at this month. A range wholly in earlier months leaves the opening month
     * to the picker.
     */
    private fun getCalendarConstraints() = CalendarConstraints.Builder().run {
        val currentTime = MaterialDatePicker.thisMonthInUtcMilliseconds()
        val (startTime, endTime) = viewModel.selectionMillis
        if (startTime > currentTime || endTime > currentTime) {
            setOpenAt(currentTime)
        }
        setValidator(DateValidatorPointBackward.now())
        setEnd(currentTime)
        build()
    }

    companion object {
        /**
         * CONFIRMED picks a half or full check depending on isPartiallyConfirmed, and DECLINED
         * picks a cross. Every other status returns 0, which Android never assigns as a resource
         * id.
         */
        internal fun ConfirmationListItem.getStatusDrawableId(): Int {
            return when (status) {
                ConfirmationStatus.CONFIRMED -> if (isPartiallyConfirmed) R.drawable.ic_half_check else R.drawable.ic_check_settings
                ConfirmationStatus.DECLINED -> R.drawable.ic_cross
                else -> 0
            }
        }
    }
}
