/*
 * Shows a time schedule screen. A toggle switcher picks either the personal or the administration
 * child destination inside a nested navigation host. A calendar panel, inflated into the root,
 * shows a month schedule loaded by the view model. Coroutines tied to the view lifecycle collect
 * the view model's loading, message and month flows. Picking a day updates the view model and the
 * title, then emits on a shared flow kept in the companion object. The checked listener is
 * attached in onResume and removed in onPause, so switching tabs only navigates while the fragment
 * is resumed.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.databinding.FragmentTimeScheduleMainBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleMainViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.CustomOnButtonCheckedListener
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleMainFragment : BaseFragment() {

    override val binding by viewBinding(FragmentTimeScheduleMainBinding::inflate)
    private val viewModel by viewModels<TimeScheduleMainViewModel>()

    /**
     * Passes the checked button id straight to navigate, so each switcher button id must match a
     * destination id in the schedule graph.
     */
    private val checkedListener = object : CustomOnButtonCheckedListener() {
        override fun onChecked(checkedId: Int) {
            binding.addEvent.isVisible = checkedId == R.id.personalFragment
            activity?.findNavController(R.id.schedule_navigation)
                ?.navigate(checkedId)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing true attaches the calendar panel to binding.root. The title and arrow clicks
        // make it visible.
        val calendarBinding = FragmentCalendarBinding.inflate(layoutInflater, binding.root, true)
        binding.addEvent.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)
                ?.navigate(R.id.openCalendarEventRequestAddFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect {
                calendarBinding.progress.root.isVisible = it.value == true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let {
                    ToastMessagesManager.showToast(it, message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on each non-null month result and replaces the arrow listeners every time. Both
            // arrows pass the personal tab's checked state, so the loaded month matches the active
            // tab.
            viewModel.monthScheduleLoaded.mapNotNull { it.value }.collect {
                ViewUtils.setup(
                    calendarBinding,
                    it,
                    viewModel.getSelectedDateMillis()
                ) { millis ->
                    viewModel.selectDate(millis)
                    binding.title.text = viewModel.getReadableMonth()
                    // A MutableSharedFlow made with default arguments has no buffer, so emit
                    // suspends until subscribers take the value. Launching keeps the day-click
                    // callback from waiting. When there are no subscribers, the value is dropped.
                    launch { _dateSelectedFlow.emit(true) }
                }
                calendarBinding.title.text = viewModel.getReadableMonthYear()
                calendarBinding.leftArrow.setOnSafeClickListener {
                    viewModel.loadPreviousMonthSchedule(binding.personalFragment.isChecked)
                }
                calendarBinding.rightArrow.setOnSafeClickListener {
                    viewModel.loadNextMonthSchedule(binding.personalFragment.isChecked)
                }
            }
        }

        with((childFragmentManager.findFragmentById(R.id.schedule_navigation) as NavHostFragment)) {
            val graph = navController.navInflater.inflate(R.navigation.time_schedule_navigation)
            // Personal wins when it is available; otherwise administration becomes both the start
            // destination and the checked button. This check runs before onResume adds the
            // listener, so it does not navigate.
            val startDestinationId = if (viewModel.personalAvailable) {
                binding.switcher.check(R.id.personalFragment)
                R.id.personalFragment
            } else {
                binding.switcher.check(R.id.administrationFragment)
                R.id.administrationFragment
            }
            graph.setStartDestination(startDestinationId)
            // Assigning the graph after setStartDestination makes the nested host open on the
            // chosen tab.
            navController.graph =  graph
        }
        binding.personalFragment.isVisible = viewModel.personalAvailable
        binding.administrationFragment.isVisible = viewModel.administrativeAvailable

        binding.switcher.isVisible = viewModel.topBarIsVisible
        binding.title.setOnSafeClickListener {
            calendarBinding.root.isVisible = true
            viewModel.loadMonthSchedule(binding.personalFragment.isChecked)
        }
        binding.title.text = viewModel.getReadableMonth()
        binding.arrow.setOnSafeClickListener {
            calendarBinding.root.isVisible = true
            viewModel.loadMonthSchedule(binding.personalFragment.isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed here because the switcher may have been checked while no listener was
        // attached, as happens in onViewCreated.
        binding.addEvent.isVisible = binding.switcher.checkedButtonId == R.id.personalFragment
        ViewUtils.addListener(binding.switcher, checkedListener)
        viewLifecycleOwner.lifecycleScope.launch {
            // short pause before adjusting the surrounding main menu
            delay(100)
            (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
                setTopBarVisibility(false)
                toggleBackButton(false, R.id.main_menu_navigation)
                toggleBottomNavigationVisibility(true)
            }
        }
    }



    override fun onPause() {
        super.onPause()
        binding.switcher.removeOnButtonCheckedListener(checkedListener)
    }

    companion object {
        /**
         * Lives in the companion, so it outlives fragment instances. It has no replay, so
         * collectors only see selections made after they subscribe.
         */
        private val _dateSelectedFlow = MutableSharedFlow<Boolean>()
        val dateSelectedFlow = _dateSelectedFlow.asSharedFlow()
    }
}
