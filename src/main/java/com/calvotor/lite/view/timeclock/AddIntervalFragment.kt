/*
 * Runs the form for creating an interval: the user picks start and end dates and times, a contour,
 * a reason and an internal or external flag, then saves. The fragment keeps no form state of its
 * own. Each picker callback writes into AddIntervalViewModel, then reads back its readable strings
 * for both fields of the pair, so any change the view model makes to the other end also shows.
 * Three coroutines bound to the view lifecycle turn the view model's loading, message and exit
 * streams into a progress overlay, toasts and a back-stack pop.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAddIntervalBinding
import com.calvotor.lite.shared.viewmodel.timeclock.AddIntervalViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AddIntervalFragment : MainMenuTitleFragment() {
    override val title: Int = R.string.interval_creation
    override val binding:FragmentAddIntervalBinding by viewBinding(FragmentAddIntervalBinding::inflate)
    private val viewModel: AddIntervalViewModel by viewModels()
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips emissions whose value is null, so an empty wrapper leaves the
            // overlay as it was.
            viewModel.loading.mapNotNull { it.value }.collect { isLoading ->
                binding.progress.root.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
        }
        
        viewLifecycleOwner.lifecycleScope.launch {
            // A toast is shown only while the fragment is attached to an activity; otherwise the
            // message is dropped.
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }
        
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored, and any non-null emission closes the screen.
            viewModel.exitCallback.mapNotNull { it.value }.collect {
                popBackStack()
            }
        }
        
        
        binding.timeStartValue.setOnSafeClickListener {
            // The picker opens on the current start timestamp. After a choice, both time fields
            // are rewritten, not just the start.
            showTimePicker(
                TimePickerCallback(viewModel.startDateMillis) { hour: Int, minute: Int ->
                    viewModel.selectStartTime(hour, minute)
                    binding.timeEndValue.setText(viewModel.readableEndTime)
                    binding.timeStartValue.setText(viewModel.readableStartTime)
                }
            )
        }
        
        binding.timeEndValue.setOnSafeClickListener {
            showTimePicker(
                TimePickerCallback(viewModel.endDateMillis) { hour: Int, minute: Int ->
                    viewModel.selectEndTime(hour, minute)
                    binding.timeEndValue.setText(viewModel.readableEndTime)
                    binding.timeStartValue.setText(viewModel.readableStartTime)
                }
            )
        }
        
        binding.dateStartValue.setOnSafeClickListener {
            // Dates follow the same pattern as times: the view model is updated first, then both
            // date fields are refreshed from its readable values.
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(viewModel.startDateMillis) { millis: Long ->
                    viewModel.selectStartDate(millis)
                    binding.dateStartValue.setText(viewModel.readableStartDate)
                    binding.dateEndValue.setText(viewModel.readableEndDate)
                }
            )
        }
        
        binding.dateEndValue.setOnSafeClickListener {
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(viewModel.endDateMillis) { millis: Long ->
                    viewModel.selectEndDate(millis)
                    binding.dateStartValue.setText(viewModel.readableStartDate)
                    binding.dateEndValue.setText(viewModel.readableEndDate)
                }
            )
        }
        
        // initial state
        binding.dateStartValue.setText(viewModel.readableStartDate)
        // These fields are filled once, when the view is created, from whatever the view model
        // already holds.
        binding.dateEndValue.setText(viewModel.readableEndDate)
        binding.timeStartValue.setText(viewModel.readableStartTime)
        binding.timeEndValue.setText(viewModel.readableEndTime)
        binding.addContourType.setText(viewModel.readableContourName)
        // The colour depends only on whether a contour is selected, not on which one.
        ViewUtils.setTextColorWithCondition(binding.addContourType, viewModel.contour != null)
        binding.addEventType.setText(viewModel.readableReasonName)
        ViewUtils.setTextColorWithCondition(
            binding.addEventType,
            viewModel.reason != null,
        )
        // When no reason is selected, 0 is passed instead of the marker drawable.
        ViewUtils.setDrawableStart(
            binding.addEventType,
            if (viewModel.reason != null) R.drawable.ic_round_marker else 0
        )
        // reason?.color is null when no reason is set, and that null goes straight to
        // parseColorSafely.
        ViewUtils.setTextViewDrawableTint(
            binding.addEventType,
            ResourceUtils.parseColorSafely(viewModel.reason?.color)
        )
        
        
        binding.selectContourType.setOnSafeClickListener {
            // Contour and reason are chosen on separate screens, reached through the activity's
            // main menu navigation controller.
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openSelectContourFragment)
        }
        
        binding.selectReasonType.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openCommonIntervalsSelectReasonFragment)
        }
        
        binding.external.setOnSafeClickListener {
            // The external and internal buttons act as a pair: the chosen one turns blue and the
            // other grey. Their starting colours come from the layout, not from the view model.
            viewModel.toggleInternal(false)
            binding.external.setTextColor(resources.getColor(R.color.primary_blue, null))
            binding.`internal`.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
        }
        
        binding.`internal`.setOnSafeClickListener {
            viewModel.toggleInternal(true)
            binding.external.setTextColor(resources.getColor(R.color.primary_dark_grey, null))
            binding.`internal`.setTextColor(resources.getColor(R.color.primary_blue, null))
        }
        
        
        binding.save.setOnSafeClickListener {
            // Save only triggers the view model; its progress, errors and completion come back
            // through the three flows collected above.
            viewModel.save()
        }
    }
    
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.let {
            it.toggleBackButton(true)
            it.setTopBarVisibility(true)
            it.toggleBottomNavigationVisibility(false)
        }
    }
    
}
