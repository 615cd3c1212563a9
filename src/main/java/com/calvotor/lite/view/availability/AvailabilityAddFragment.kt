/*
 * Lets the user enter one availability entry: the form is filled from the view model's current
 * values, each date or time pick goes back through the view model, and the all-day flag, work
 * preference and comment are passed to save. Three coroutines watch the view model's loading,
 * message and success streams, and a success value pops this screen off the back stack. After
 * every pick, both the start and end labels are reread from the view model, so any change it makes
 * to the other end also shows. While all-day is checked, the time labels and fields stay hidden.
 */
package com.calvotor.lite.view.availability

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.FragmentAvailabilityAddBinding
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.viewmodel.timeschedule.AvailabilityAddViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AvailabilityAddFragment : MainMenuTitleFragment() {

    override val binding: FragmentAvailabilityAddBinding by viewBinding(
        FragmentAvailabilityAddBinding::inflate
    )

    override val title = R.string.accessibility

    private val viewModel: AvailabilityAddViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed and never touch a binding that is gone.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull drops any emission whose wrapped value is null, so only real updates
                // reach the UI.
                viewModel.loading
                    .mapNotNull { it.value }
                    .collect { isLoading ->
                        binding.progress.root.isVisible = isLoading
                    }
            }
            launch {
                viewModel.messageCallback
                    .mapNotNull { it.value }
                    .collect { message ->
                        activity?.let { ToastMessagesManager.showToast(it, message) }
                    }
            }
            launch {
                viewModel.successCallback.mapNotNull { it.value }.collect {
                    popBackStack()
                }
            }
        }

        // The form is filled from view model state, not from defaults, so entered values come back
        // when the view is recreated and the view model lives on.
        binding.apply {
            allDayValue.isChecked = viewModel.allDayChecked
            // This call is needed because setting isChecked above happens before the listener is
            // attached, so the listener would not hide the time views on first display.
            allDayCheck(viewModel.allDayChecked)
            // Any value other than PREFER_TO_WORK, including null, selects the do-not-prefer
            // option.
            ableToWorkGroup.check(
                if (viewModel.preferToWork == EmployeeTimeAvailabilityType.PREFER_TO_WORK) {
                    R.id.prefer_to_work
                } else {
                    R.id.do_not_prefer_to_work
                }
            )
            comment.setText(viewModel.comment)

            allDayValue.setOnCheckedChangeListener { _, isChecked ->
                allDayCheck(isChecked)
            }
            dateStartValue.setText(viewModel.readableStartDate)
            dateStartValue.setOnSafeClickListener {
                // The picker opens on the current start value; the date and time pickers both read
                // startMillis, so start date and start time share one timestamp.
                showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(viewModel.startMillis) { millis ->
                        viewModel.selectStartDate(millis)
                        dateStartValue.setText(viewModel.readableStartDate)
                        dateEndValue.setText(viewModel.readableEndDate)
                    }
                )
            }
            dateEndValue.setText(viewModel.readableEndDate)
            dateEndValue.setOnSafeClickListener {
                showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(viewModel.endMillis) { millis ->
                        viewModel.selectEndDate(millis)
                        dateEndValue.setText(viewModel.readableEndDate)
                        dateStartValue.setText(viewModel.readableStartDate)
                    }
                )
            }
            timeStartValue.setText(viewModel.readableStartTime)
            timeStartValue.setOnSafeClickListener {
                showTimePicker(
                    TimePickerCallback(viewModel.startMillis) { hour, minute ->
                        viewModel.selectStartTime(hour, minute)
                        timeStartValue.setText(viewModel.readableStartTime)
                        timeEndValue.setText(viewModel.readableEndTime)
                    }
                )
            }
            timeEndValue.setText(viewModel.readableEndTime)
            timeEndValue.setOnSafeClickListener {
                showTimePicker(
                    TimePickerCallback(viewModel.endMillis) { hour, minute ->
                        viewModel.selectEndTime(hour, minute)
                        timeStartValue.setText(viewModel.readableStartTime)
                        timeEndValue.setText(viewModel.readableEndTime)
                    }
                )
            }
            // The preference is sent as a Boolean that is true only when prefer_to_work is
            // checked; if no button is checked, the id is -1 and false is sent.
            save.setOnSafeClickListener {
                viewModel.save(
                    allDayValue.isChecked,
                    ableToWorkGroup.checkedRadioButtonId == R.id.prefer_to_work,
                    comment.text.toString()
                )
            }
        }
    }

    /**
     * For true, all four time views are hidden; for false, they are shown.
     */
    private fun allDayCheck(boolean: Boolean) {
        binding.timeStart.isVisible = !boolean
        binding.timeEnd.isVisible = !boolean
        binding.timeEndValue.isVisible = !boolean
        binding.timeStartValue.isVisible = boolean.not()
    }

    override fun onResume() {
        super.onResume()
        // The as? cast gives null when there is no grandparent fragment or it is not a
        // MainMenuFragment; then the three calls below are skipped.
        with(parentFragment?.parentFragment as? MainMenuFragment) {
            this?.setTopBarVisibility(true)
            this?.toggleBottomNavigationVisibility(false)
            this?.toggleBackButton(
                true,
                R.id.main_menu_navigation
            )
        }
    }
}
