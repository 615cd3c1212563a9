package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CalendarEventRequestAddFragment : MainMenuTitleFragment() {

    override val title: Int = R.string.request_event_title

    override val binding: FragmentCalendarEventAddBinding by viewBinding(FragmentCalendarEventAddBinding::bind)
    private val viewModel: CalendarEventAddViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and restarts with a new view. Emissions whose content is null are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.content }
                .collect(::showLoading)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.content }
                .collect(::showMessage)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback
                .mapNotNull { it.content }
                .collect(::showSuccess)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openFilePreviewCallback
                .mapNotNull { it.content }
                .collect(::openFilePreview)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filesCallback
                .mapNotNull { it.content }
                .collect(::showFiles)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.validationErrorCallback
                .mapNotNull { it.content }
                .collect(::showValidationError)
        }

        binding.selectType.setOnSafeClickListener {
            // If the fragment is detached from its activity, the click does nothing.
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(
                R.id.openCalendarEventTypeSelectFragment
            )
        }

        binding.typeTitle.setText(viewModel.getReadableType())
        ViewUtils.setTextColorWithCondition(binding.typeTitle, viewModel.getTypeSelected())

        // The marker and tint are applied only when the selected type has a colour.
        viewModel.getTypeColor()?.let {
            ViewUtils.setDrawableStart(binding.typeTitle, R.drawable.ic_round_marker)
            ViewUtils.setTextViewDrawableTint(binding.typeTitle, ResourceUtils.parseColorSafely(it))
        }

        binding.dateStartValue.text = viewModel.getReadableStartDate()
        binding.dateEndValue.text = viewModel.getReadableEndDate()
        binding.timeStartValue.text = viewModel.getReadableStartTime()
        binding.timeEndValue.text = viewModel.getReadableEndTime()

        binding.dateStartValue.text = viewModel.getReadableStartDate()
        binding.dateStartValue.setOnSafeClickListener {
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(
                    viewModel.getStartMillis()
                ) {
                    // After a new start date, both dates, both times and the duration are re-read
                    // from the view model rather than just the start date. The end-date handler
                    // below leaves the start date label alone.
                    viewModel.setStartDate(it)
                    binding.dateStartValue.text = viewModel.getReadableStartDate()
                    binding.dateEndValue.text = viewModel.getReadableEndDate()
                    binding.timeStartValue.text = viewModel.getReadableStartTime()
                    binding.timeEndValue.text = viewModel.getReadableEndTime()
                    binding.duration.text = viewModel.getReadableDuration()
                }
            )
        }

        binding.dateEndValue.text = viewModel.getReadableEndDate()
        binding.dateEndValue.setOnSafeClickListener {
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(
                    viewModel.getEndMillis()
                ) {
                    viewModel.setEndDate(it)
                    binding.dateEndValue.text = viewModel.getReadableEndDate()
                    binding.timeStartValue.text = viewModel.getReadableStartTime()
                    binding.timeEndValue.text = viewModel.getReadableEndTime()
                    binding.duration.text = viewModel.getReadableDuration()
                }
            )
        }

        binding.timeStartValue.text = viewModel.getReadableStartTime()
        binding.timeStartValue.setOnSafeClickListener {
            showTimePicker(
                TimePickerCallback(
                    viewModel.getStartMillis()
                ) { hour, minute ->
                    viewModel.setStartTime(hour, minute)
                    binding.timeStartValue.text = viewModel.getReadableStartTime()
                    binding.duration.text = viewModel.getReadableDuration()
                }
            )
        }

        binding.timeEndValue.text = viewModel.getReadableEndTime()
        binding.timeEndValue.setOnSafeClickListener {
            showTimePicker(
                TimePickerCallback(
                    viewModel.getEndMillis()
                ) { hour, minute ->
                    viewModel.setEndTime(hour, minute)
                    binding.timeEndValue.text = viewModel.getReadableEndTime()
                    // An empty string means no error. When there is an error, only the message is
                    // shown and the duration label keeps its previous value.
                    val timeError = viewModel.getIncorrectTimeError()
                    if (timeError.isNotEmpty()) {
                        showMessage(timeError)
                    } else {
                        binding.duration.text = viewModel.getReadableDuration()
                    }
                }
            )
        }

        binding.duration.text = viewModel.getReadableDuration()

        binding.attach.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)
                ?.navigate(R.id.calendarEventAddPhotoBottomDialog)
        }

        // When all-day is checked, both time rows are hidden. The view model is told first so that
        // the duration read below reflects the new mode.
        binding.allDayValue.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAllDayChecked(isChecked)
            binding.timeStart.isVisible = !isChecked
            binding.timeEnd.isVisible = !isChecked
            binding.timeEndValue.isVisible = !isChecked
            binding.timeStartValue.isVisible = isChecked.not()
            binding.duration.text = viewModel.getReadableDuration()
        }

        binding.save.setOnSafeClickListener {
            // The all-day flag and note are read from the widgets at save time, not kept in the
            // view model as they change.
            viewModel.saveCalendarEventRequest(
                allDay = binding.allDayValue.isChecked,
                note = binding.comment.text.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
            toggleBackButton(true, R.id.main_menu_navigation)
        }
        // This is called on every resume, including a return from the attach dialog opened above.
        viewModel.subscribeUpdateFile()
    }
}
