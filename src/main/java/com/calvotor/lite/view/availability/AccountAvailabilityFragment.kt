/*
 * Fragment screen that lists account availabilities, with a calendar layout added into its root
 * view. When the view is created, six coroutines each wrap a view model stream in a flow class and
 * pass it to a collector that updates this fragment or the calendar binding. Click handlers
 * navigate to other screens or open the calendar. A checked listener switches between personal and
 * all availabilities. On each resume, the fragment refreshes its titles, registers back handling
 * again and adjusts the parent MainMenuFragment's bars.
 */
package com.calvotor.lite.view.availability

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.shared.viewmodel.account.AccountAvailabilityViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

class AccountAvailabilityFragment : BaseFragment() {
    override val binding by viewBinding(AccountAvailabilityBindingInflater)
    internal val viewModel: AccountAvailabilityViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With attachToRoot set to true, the calendar layout becomes a child of binding.root. The
        // returned binding is shared by the calendar collectors and the arrow and title handlers.
        val calendarViewBinding = FragmentCalendarBinding.inflate(layoutInflater, binding.root, true)

        // Collection runs on the view lifecycle scope, so it is cancelled when the view is
        // destroyed even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadingEventFlow(viewModel.loading).collect(LoadingStateCollector(this@AccountAvailabilityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ProgressEventFlow(viewModel.calendarLoading).collect(ProgressVisibilityCollector(calendarViewBinding))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            IssueEventFlow(viewModel.networkErrorCallback).collect(IssueStateCollector(this@AccountAvailabilityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ToastEventFlow(viewModel.messageCallback).collect(ToastMessageCollector(this@AccountAvailabilityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            CalendarItemsFlow(viewModel.calendarDataLoaded)
                .collect(CalendarCollector(calendarViewBinding, this@AccountAvailabilityFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AvailabilityItemsFlow(viewModel.dataLoaded).collect(AvailabilityCollector(this@AccountAvailabilityFragment))
        }

        with(binding) {
            backButton.setOnSafeClickListener { popBackStack() }

            addAvailability.setOnSafeClickListener {
                viewModel.selectCurrentDateForAvailabilityAdd()
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openTimeAvailabilityAdd)
            }

            // Each toggle button is shown only when the view model flag for that mode is set.
            myAvailability.isVisible = viewModel.personalAvailable
            allAvailabilities.isVisible = viewModel.administrativeAvailable

            arrow.setOnSafeClickListener(onSafeClick = ShowCalendarAndLoadFirst(calendarViewBinding, this@AccountAvailabilityFragment))

            title.setOnSafeClickListener(onSafeClick = ShowCalendarAndLoadSecond(calendarViewBinding, this@AccountAvailabilityFragment))

            ViewUtils.addListener(switcher, checkedListener)
            // My availability is checked only when personal availability exists and isPersonal is
            // true; otherwise all availabilities is checked.
            switcher.check(if (viewModel.personalAvailable && viewModel.isPersonal) R.id.my_availability else R.id.all_availabilities)

            selectEmployees.setOnSafeClickListener {
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openSelectEmployeesSingleFragment)
            }
            switcher.isVisible = viewModel.topBarIsVisible

            swipeContainer.setOnRefreshListener {
                // A refresh reloads the current mode, where a checked myAvailability means true,
                // that is personal.
                viewModel.loadAvailabilities(binding.myAvailability.isChecked)
            }
        }
    }

    /**
     * The listener is created with the fragment but reads binding only when a button is checked,
     * which happens after the view exists.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            with(binding) {
                // Personal mode lets the user add availability but hides the employee selector;
                // all mode does the reverse.
                if (checkedId == R.id.my_availability) {
                    viewModel.loadAvailabilities(true)
                    selectEmployees.isVisible = false
                    addAvailability.isVisible = true
                }
                if (checkedId == R.id.all_availabilities) {
                    // Clearing the adapter keeps the personal items from showing while the
                    // all-availabilities load is running.
                    list.adapter = null
                    viewModel.loadAvailabilities(false)
                    selectEmployees.isVisible = true
                    addAvailability.isVisible = false
                }
            }
        }
    }

    /**
     * The month title and the employee selector text both come from the view model, and the
     * fragment reads them again on every resume.
     */
    internal fun setupTitles() {
        with(binding) {
            title.text = viewModel.getReadableMonth()
            selectEmployees.text = viewModel.getSelectEmployeeText()
        }
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        setupTitles()
        // The old callback is removed first, so repeated resumes do not stack back handlers.
        // Registering with viewLifecycleOwner also drops the callback when the view is destroyed.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true)
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }
}
