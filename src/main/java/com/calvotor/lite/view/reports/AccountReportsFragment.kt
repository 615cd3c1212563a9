/*
 * Drives a reports screen with three tabs (employees, fouls, events) on top of
 * AccountReportsViewModel. In onViewCreated, one coroutine per view model flow unwraps each
 * one-shot event and pushes it into the views, while clicks call back into the view model or
 * navigate. Only the events tab shows a paged list, through eventsAdapter, and a sort toggle; the
 * other two tabs instead pick employees and open a report screen. The tab listener is attached in
 * onResume and removed in onPause, and onResume also re-applies the current tab, interval and sort
 * state by peeking at the flows.
 */
package com.calvotor.lite.view.reports

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.ViewUtils.addListener
import com.calvotor.lite.databinding.FragmentAccountReportsBinding
import com.calvotor.lite.databinding.ListItemAccessEventReportBinding
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel
import com.calvotor.lite.shared.viewmodel.administration.reports.AccountReportsViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.DateRangeDatePickerCallback
import com.calvotor.lite.view.common.PageListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccountReportsFragment : MainMenuTitleFragment() {
    override val title: Int = R.string.reports

    override val binding: FragmentAccountReportsBinding by viewBinding(FragmentAccountReportsBinding::inflate)
    internal val viewModel by viewModels<AccountReportsViewModel>()

    /**
     * Maps the checked button id to a tab, with any unknown id becoming NONE, then reloads so the
     * data matches the new tab. It is only registered between onResume and onPause.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            viewModel.selectTab(
                when (checkedId) {
                    R.id.employees -> AccountReportsViewModel.Tab.EMPLOYEES
                    R.id.fouls -> AccountReportsViewModel.Tab.FOULS
                    R.id.events -> AccountReportsViewModel.Tab.EVENTS
                    else -> AccountReportsViewModel.Tab.NONE
                }
            )
            viewModel.load()
        }
    }

    /**
     * Rows count as the same entry when their wrapped items are equal. They need no rebind only
     * when the whole item view models are equal, so a changed field outside item still triggers a
     * rebind.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<AccessEventReportItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: AccessEventReportItemViewModel,
            newItem: AccessEventReportItemViewModel
        ): Boolean = oldItem.item == newItem.item

        override fun areContentsTheSame(
            oldItem: AccessEventReportItemViewModel,
            newItem: AccessEventReportItemViewModel
        ): Boolean = oldItem == newItem
    }

    /**
     * The bind lambda runs with the row binding as its receiver. That is why the fragment has to
     * be named explicitly when building the click listener.
     */
    internal val eventsAdapter =
        PageListAdapter<AccessEventReportItemViewModel, ListItemAccessEventReportBinding>(
            { ListItemAccessEventReportBinding.inflate(layoutInflater, it, false) }, diffCallback
        ) { itemModel ->
            val binding = this
            binding.root.setOnSafeClickListener(onSafeClick = AccountReportsEventClickListener(itemModel, this@AccountReportsFragment))
            binding.imageView.setImageDrawable(resources.getDrawable(ViewUtils.getStatusDrawable(itemModel), null))
            // The date stays regular, the appended time is bold
            binding.date.text = SpannableStringBuilder(itemModel.item.dateFormatted).apply {
                val bold = StyleSpan(Typeface.BOLD)
                // Taken before the append, so the bold span starts at the inserted space. For
                // example, a 10-character date followed by a 5-character time gives a span from 10
                // to 16.
                val start = length
                append(" ${itemModel.item.timeFormatted}")
                // INCLUSIVE_EXCLUSIVE means text inserted at the span start would turn bold, while
                // text appended at the end would not.
                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.employee.text = itemModel.employeeName
        }

    internal fun setupSortButton(asc: Boolean) {
        binding.sortButton.setImageResource(
            if (asc)
                R.drawable.ic_sort_up
            else
                R.drawable.ic_sort_down
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every collector runs in the view lifecycle scope, so all of them are cancelled when the
        // view is destroyed. Each collector gets its own launch because collect suspends for as
        // long as the flow lives.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull drops null content, so each wrapped event is applied only when
                // getContentIfNotHandled yields it.
                viewModel.loading.mapNotNull { it.getContentIfNotHandled() }.collect { loading ->
                    with(binding) {
                        swipeContainer.isRefreshing = loading
                    }
                }
            }
            launch {
                viewModel.pagerLoading.mapNotNull { it.getContentIfNotHandled() }.collect { loading ->
                    with(binding) {
                        pagerLoading.isVisible = loading
                    }
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.getContentIfNotHandled() }.collect { message ->
                    Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect(NetworkErrorCollector(this@AccountReportsFragment))
            }
            launch {
                viewModel.backCallback.mapNotNull { it.getContentIfNotHandled() }
                    .collect(PopBackCollector(this@AccountReportsFragment))
            }
            launch {
                viewModel.accessEventReportListLoaded.mapNotNull { it.getContentIfNotHandled() }
                    .collect(EventsWatchCollector(this@AccountReportsFragment))
            }
            launch {
                // An empty result shows the empty state over the list.
                viewModel.accessEventReportListEmpty.mapNotNull { it.getContentIfNotHandled() }
                    .collect(EmptyStateCollector(this@AccountReportsFragment))
            }
            launch {
                viewModel.currentIntervalString.mapNotNull { it.getContentIfNotHandled() }.collect { interval ->
                    binding.pickDate.text = interval
                }
            }
            launch {
                viewModel.selectEmployeeText.mapNotNull { it.getContentIfNotHandled() }.collect { text ->
                    with(binding) {
                        selectEmployees.text = text
                    }
                }
            }
            launch {
                viewModel.checkedTab.mapNotNull { it.getContentIfNotHandled() }.collect {
                    setupViews(it)
                }
            }
            launch {
                viewModel.sortAscending.mapNotNull { it.getContentIfNotHandled() }.collect {
                    setupSortButton(it)
                }
            }
        }
        // The adapter is attached here, but setupViews later detaches it for every tab other than
        // EVENTS.
        with(binding) {
            reports.adapter = eventsAdapter
            swipeContainer.setOnRefreshListener {
                viewModel.load()
            }
            selectEmployees.setOnSafeClickListener {
                goToSelectEmployees()
            }
            generateReport.setOnClickListener {
                generateReport()
            }
            pickDate.setOnSafeClickListener {
                showCalendar()
            }
            sortButton.setOnClickListener {
                viewModel.toggleSortOrderAndLoad()
            }
        }
        // Called last, after the collectors and click listeners are in place.
        viewModel.load(false)
    }

    /**
     * Takes a nullable tab. A null or NONE tab hides the sort button, leaves the generate button
     * visible but disabled, and clears the list.
     */
    internal fun setupViews(tab: AccountReportsViewModel.Tab?) {
        with(binding) {
            sortButton.isVisible = tab == AccountReportsViewModel.Tab.EVENTS
            generateReport.isVisible = tab != AccountReportsViewModel.Tab.EVENTS
            // Enabled for EMPLOYEES only when a single employee is selected, and for FOULS only
            // when employees are selected; it is disabled for every other tab.
            generateReport.isEnabled =
                tab == AccountReportsViewModel.Tab.EMPLOYEES && viewModel.isEmployeeSelected ||
                    tab == AccountReportsViewModel.Tab.FOULS && viewModel.areEmployeesSelected
            selectEmployees.isGone = tab == AccountReportsViewModel.Tab.EVENTS
            // Setting the adapter to null empties the list on the non-event tabs without clearing
            // the adapter's data.
            reports.adapter = if (tab == AccountReportsViewModel.Tab.EVENTS) eventsAdapter else null
        }
    }

    /**
     * Asks the view model to generate the report first, then navigates to the screen for the
     * current tab. It reads the tab with peekContent rather than getContentIfNotHandled, and it
     * does not navigate for EVENTS, NONE or null.
     */
    private fun generateReport() {
        viewModel.generateReport()
        val navigationAction = when (viewModel.checkedTab.value.peekContent()) {
            AccountReportsViewModel.Tab.EMPLOYEES -> R.id.openStatisticsDays
            AccountReportsViewModel.Tab.FOULS -> R.id.openAllFoulsReportFragment
            else -> null
        }
        navigationAction?.let {
            // Uses the activity's nav host for the main menu graph. If the fragment is detached
            // and activity is null, nothing happens.
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(it)
        }
    }

    /**
     * EMPLOYEES opens the single-select employee screen and FOULS opens the multi-select one,
     * which matches the two flags used in setupViews.
     */
    private fun goToSelectEmployees() {
        val navigationAction = when (viewModel.checkedTab.value.peekContent()) {
            AccountReportsViewModel.Tab.EMPLOYEES -> R.id.openSelectEmployeesSingleFragment
            AccountReportsViewModel.Tab.FOULS -> R.id.openSelectEmployeesFragment
            else -> null
        }
        navigationAction?.let {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(it)
        }
    }

    /**
     * The picker opens with the current selection preselected. The chosen pair is handed back to
     * the view model, which stores it and reloads.
     */
    private fun showCalendar() {
        val (startDate, endDate) = viewModel.selectionMillis
        val range = androidx.core.util.Pair(startDate, endDate)
        showDateRangeDatePicker(DateRangeDatePickerCallback(range, getCalendarConstraints()) { pair ->
            viewModel.selectDateRangeAndLoad(pair.first, pair.second)
        })
    }

    /**
     * Limits the picker to dates up to now and ends the calendar at the current month.
     */
    private fun getCalendarConstraints(): CalendarConstraints =
        CalendarConstraints.Builder().apply {
            val utcNow = MaterialDatePicker.thisMonthInUtcMilliseconds()
            val (startDate, endDate) = viewModel.selectionMillis
            // thisMonthInUtcMilliseconds is the start of the current month, so any selection bound
            // after that point opens the picker on the current month.
            if (startDate > utcNow || endDate > utcNow)
                setOpenAt(utcNow)
            setValidator(DateValidatorPointBackward.now())
            setEnd(utcNow)
        }.build()

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on every pause, so the listener is never registered
        // twice.
        binding.switcher.addListener(checkedListener)
        // Re-applies state by peeking, because the collectors may already have consumed these
        // events before the fragment came back.
        binding.pickDate.text = viewModel.currentIntervalString.value.peekContent()
        setupViews(viewModel.checkedTab.value.peekContent())
        // A null sort value compares as false, so the descending icon is shown.
        setupSortButton(viewModel.sortAscending.value.peekContent() == true)
        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.switcher.removeOnButtonCheckedListener(checkedListener)
    }
}
