/*
 * Hosts the time clock section, where a segmented switcher chooses which screen a nested
 * navigation host shows, and a calendar overlay lets the user pick a date while the intervals tab
 * is active. The view model supplies the permissions, the start destination, the month text and
 * the loading state. Flows collected on the view lifecycle redraw the calendar each time a month's
 * data arrives. Picking a date updates the view model and the title, then emits on a
 * companion-level flow. The nav graph is built only while the host has no destination, and the
 * switcher's initial check runs before the listener is attached, so that check does not navigate.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.databinding.FragmentTimeClockMainBinding
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockMainViewModel
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockStartDestination
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeClockMainFragment : BaseFragment() {

    override val binding by viewBinding(FragmentTimeClockMainBinding::inflate)

    internal val viewModel: TimeClockMainViewModel by viewModels()

    /**
     * Switcher button ids double as navigation destination ids, so the checked id is passed
     * straight to navigate.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            when (checkedId) {
                R.id.commonIntervalsFragment -> {
                    binding.title.text = viewModel.getReadableMonth()
                    binding.arrow.visibility = View.VISIBLE
                }

                else -> {
                    binding.title.text = getString(R.string.time_clock)
                    binding.arrow.visibility = View.GONE
                }
            }
            activity?.findNavController(R.id.time_clock_navigation)?.apply {
                // Navigates only when the checked tab differs from the current screen, clearing
                // view model data first so the new screen starts empty.
                if (currentDestination == null || currentDestination!!.id != checkedId) {
                    viewModel.clearData()
                    navigate(checkedId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every view recreation.
        viewModel.clearData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching to the root keeps the calendar layout in the hierarchy, and openCalendar makes
        // it visible.
        val calendarBinding = FragmentCalendarBinding.inflate(layoutInflater, binding.root, true)

        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                viewModel.loading.collect {
                    // A null loading value counts as not loading.
                    calendarBinding.progress.root.isVisible = it.value == true
                }
            }

            launch {
                // Emissions with a null payload are dropped, so the calendar is only drawn once a
                // month has data.
                viewModel.monthScheduleLoaded.mapNotNull {
                    it.value
                }.collect {
                    ViewUtils.setup(calendarBinding, it, viewModel.getSelectedDateMillis()) { date ->
                        viewModel.selectDate(date)
                        binding.title.text = viewModel.getReadableMonth()
                        // emit suspends, so it runs in a child coroutine launched from the
                        // collecting coroutine's scope inside this non-suspending callback.
                        launch {
                            _dateSelectedFlow.emit(true)
                        }
                    }
                    calendarBinding.title.text = viewModel.getReadableMonthYear()
                    calendarBinding.leftArrow.setOnSafeClickListener { viewModel.loadMonthIntervals(-1) }
                    calendarBinding.rightArrow.setOnSafeClickListener { viewModel.loadMonthIntervals(+1) }
                }
            }
        }

        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.time_clock_navigation) as? NavHostFragment
        // A host that already has a destination keeps its graph, so the shown screen is not reset.
        if (navHostFragment != null && navHostFragment.navController.currentDestination == null) {
            val navGraph = navHostFragment.navController.navInflater
                .inflate(R.navigation.time_clock_navigation)
            navGraph.setStartDestination(
                when (viewModel.startDestination) {
                    TimeClockStartDestination.CLOCK -> {
                        binding.switcher.check(R.id.timeClockCurrentEventFragment)
                        R.id.timeClockCurrentEventFragment
                    }

                    TimeClockStartDestination.MY_INTERVALS -> {
                        binding.switcher.check(R.id.timeClockMyFragment)
                        R.id.timeClockMyFragment
                    }

                    else -> {
                        binding.title.text = viewModel.getReadableMonth()
                        binding.arrow.visibility = View.VISIBLE
                        binding.switcher.check(R.id.commonIntervalsFragment)
                        R.id.commonIntervalsFragment
                    }
                }
            )
            navHostFragment.navController.graph = navGraph
        }

        binding.title.setOnSafeClickListener { openCalendar(calendarBinding) }
        binding.arrow.setOnSafeClickListener { openCalendar(calendarBinding) }
        binding.switcher.addOnButtonCheckedListener(checkedListener)

        // Each tab button is shown only when the matching view model permission allows it.
        binding.timeClockCurrentEventFragment.isVisible = viewModel.canCheckIn
        binding.timeClockMyFragment.isVisible = viewModel.canSeePersonal
        binding.commonIntervalsFragment.isVisible = viewModel.canSeeAdminSide
        binding.switcher.isVisible = viewModel.topBarIsVisible
    }

    private fun openCalendar(calendarBinding: FragmentCalendarBinding) {
        // The calendar opens only on the intervals tab and loads month intervals without an
        // offset.
        if (binding.switcher.checkedButtonId == R.id.commonIntervalsFragment) {
            calendarBinding.root.visibility = View.VISIBLE
            viewModel.loadMonthIntervals()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.setSelectedTypFace(binding.switcher)

        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(false)
            toggleBottomNavigationVisibility(true)
        }
    }

    companion object {
        /**
         * The flow lives in the companion, so all instances share it. It has no replay, so
         * collectors see only selections made while they are subscribed.
         */
        private val _dateSelectedFlow = MutableSharedFlow<Boolean>()
        val dateSelectedFlow: SharedFlow<Boolean> = _dateSelectedFlow.asSharedFlow()
    }
}
