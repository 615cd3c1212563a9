package com.calvotor.lite.view.availability

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAccountAvailabilityBinding
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.shared.viewmodel.account.AccountAvailabilityViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccountAvailabilityFragment : BaseFragment() {
    override val binding by viewBinding(FragmentAccountAvailabilityBinding::bind)
    private val viewModel: AccountAvailabilityViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached to binding.root on every view creation, so the calendar lives inside this
        // layout instead of replacing it.
        val calendarViewBinding = FragmentCalendarBinding.inflate(layoutInflater, binding.root, true)

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops events whose data is null, so only real values reach the collectors
            // below.
            viewModel.loading
                .mapNotNull { it.data }
                .collect { binding.swipeContainer.isRefreshing = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.calendarLoading
                .mapNotNull { it.data }
                .collect { calendarViewBinding.progressBar.isVisible = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.data }
                .collect {}
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.data }
                .collect {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    // The message is shown and then the screen is closed.
                    popBackStack()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.calendarDataLoaded
                .mapNotNull { it.data }
                .collect {
                    with(calendarViewBinding.calendarView) {
                        adapter = CalendarAdapter(it) { date ->
                            viewModel.setCurrentDate(date)
                            // Tapping a date always stores it, but opens the editor only in
                            // personal mode when personal availability is permitted.
                            if (viewModel.personalAvailable && viewModel.isPersonal()) {
                                activity?.findNavController(R.id.main_menu_navigation)
                                    ?.navigate(R.id.openTimeAvailabilityEdit)
                            }
                        }
                    }
                    setupTitles()
                }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded
                .mapNotNull { it.data }
                .collect {
                    with(binding.list) {
                        adapter =
                            AccountAvailabilityAdapter(viewModel.isPersonal()) { model ->
                                viewModel.setModel(model)
                                activity?.findNavController(R.id.main_menu_navigation)
                                    ?.navigate(R.id.openTimeAvailabilityEdit)
                            }
                                .apply {
                                    // The adapter is rebuilt on each emission, so the isPersonal()
                                    // value at that moment decides the row mode.
                                    submitList(it)
                                }

                        setHasFixedSize(true)

                        val dividerItemDecoration = MaterialDividerItemDecoration(
                            context,
                            MaterialDividerItemDecoration.VERTICAL
                        )
                        dividerItemDecoration.apply {
                            dividerThickness =
                                resources.getDimensionPixelSize(R.dimen.divider_height)
                            val background = resources.getColor(R.color.divider_color, context.theme)
                            dividerColor = background
                        }
                        addItemDecoration(dividerItemDecoration)
                    }
                }
        }

        with(binding) {
            backButton.setOnSafeClickListener { popBackStack() }

            addAvailability.setOnSafeClickListener {
                // The current date is stored before navigating so the add screen opens on it.
                viewModel.selectCurrentDateForAvailabilityAdd()
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openTimeAvailabilityAdd)
            }

            myAvailability.isVisible = viewModel.personalAvailable
            allAvailabilities.isVisible = viewModel.administrativeAvailable

            arrow.setOnSafeClickListener {
                // The arrow flips between 0 and -180 degrees to match the calendar being shown or
                // hidden.
                val rotation = if (arrow.rotation == 0f) -180f else 0f
                arrow.rotation = rotation
                // True when the calendar is hidden, so this toggle shows either the calendar or
                // the list, never both.
                val parameter = calendarViewBinding.root.visibility == View.GONE
                calendarViewBinding.root.isVisible = parameter
                binding.list.isVisible = !parameter
                viewModel.loadHeaders()
            }

            title.setOnSafeClickListener {
                val rotation = if (arrow.rotation == 0f) -180f else 0f
                arrow.rotation = rotation
                val parameter = calendarViewBinding.root.visibility == View.GONE
                calendarViewBinding.root.isVisible = parameter
                binding.list.isVisible = !parameter
                viewModel.loadHeaders()
            }

            // The listener is registered before check() so the initial selection can reach
            // onChecked and load the matching list.
            ViewUtils.addListener(switcher, checkedListener)
            // Starts on the personal tab only when it is permitted and the view model is in
            // personal mode; otherwise it starts on all availabilities.
            switcher.check(if (viewModel.personalAvailable && viewModel.isPersonal()) R.id.my_availability else R.id.all_availabilities)

            selectEmployees.setOnSafeClickListener {
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openSelectEmployeesSingleFragment)
            }
            switcher.isVisible = viewModel.topBarIsVisible

            swipeContainer.setOnRefreshListener {
                // A refresh reloads whichever tab is currently checked.
                viewModel.loadAvailabilities(binding.myAvailability.isChecked)
            }
        }
    }

    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            with(binding) {
                if (checkedId == R.id.my_availability) {
                    viewModel.loadAvailabilities(true)
                    selectEmployees.isVisible = false
                    addAvailability.isVisible = true
                }
                if (checkedId == R.id.all_availabilities) {
                    // The old adapter is cleared so personal rows are not shown while the full
                    // list loads.
                    list.adapter = null
                    viewModel.loadAvailabilities(false)
                    selectEmployees.isVisible = true
                    addAvailability.isVisible = false
                }
            }
        }
    }

    private fun setupTitles() {
        with(binding) {
            title.text = viewModel.readableMonth
            selectEmployees.text = viewModel.selectEmployeeText
        }
    }

    override fun onResume() {
        super.onResume()
        // Titles are reapplied on resume so they show the view model's current month and employee
        // text after returning from other screens.
        setupTitles()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true)
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(false)
        }
    }
}
