/*
 * Drives a screen for composing a calendar event request. It fills the type, dates, times,
 * duration and all-day switch from CalendarEventAddViewModel and passes user picks back to it. In
 * onViewCreated, six coroutines tied to the view lifecycle each collect one view model stream,
 * drop wrappers whose value is null, and pass the rest to a collector object built around this
 * fragment. Picker results go to callback objects that receive both the fragment and the binding.
 * Saving reads the all-day switch and the comment straight from the views, and onResume sets up
 * the host menu before asking the view model to subscribe to file updates.
 */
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

    /**
     * String resource this screen supplies as its title by overriding the base class member.
     */
    override val title: Int = R.string.request_event_title

    override val binding: FragmentCalendarEventAddBinding by viewBinding(FragmentCalendarEventAddBinding::inflate)
    /**
     * The viewModels() delegate scopes the view model to this fragment, so its values outlive view
     * recreation and are read again below to refill the views.
     */
    internal val viewModel: CalendarEventAddViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and collectors never see a binding from a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect(CalendarEventRequestAddProgressCollector(this@CalendarEventRequestAddFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect(CalendarEventRequestAddToastCollector(this@CalendarEventRequestAddFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.successCallback
                .mapNotNull { it.value }
                .collect(CalendarEventRequestAddDialogCollector(this@CalendarEventRequestAddFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openFilePreviewCallback
                .mapNotNull { it.value }
                .collect(CalendarEventRequestAddNavigationCollector(this@CalendarEventRequestAddFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filesCallback
                .mapNotNull { it.value }
                .collect(OnViewCreated1_5_2<Unit>(this@CalendarEventRequestAddFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.validationErrorCallback
                .mapNotNull { it.value }
                .collect(OnViewCreated1_6_2<Unit>(this@CalendarEventRequestAddFragment))
        }

        binding.selectType.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(
                R.id.openCalendarEventTypeSelectFragment
            )
        }

        // The type row is filled once per view creation; the colored marker is added only when
        // typeColor is non-null, and its string goes through parseColorSafely first.
        binding.typeTitle.setText(viewModel.readableType)
        ViewUtils.setTextColorWithCondition(binding.typeTitle, viewModel.typeSelected)

        viewModel.typeColor?.let {
            ViewUtils.setDrawableStart(binding.typeTitle, R.drawable.ic_round_marker)
            ViewUtils.setTextViewDrawableTint(binding.typeTitle, ResourceUtils.parseColorSafely(it))
        }

        binding.dateStartValue.text = viewModel.readableStartDate
        binding.dateEndValue.text = viewModel.readableEndDate
        binding.timeStartValue.text = viewModel.readableStartTime
        binding.timeEndValue.text = viewModel.readableEndTime

        binding.dateStartValue.text = viewModel.readableStartDate
        binding.dateStartValue.setOnSafeClickListener {
            // The picker opens at startMillis, and the chosen date goes to OnViewCreated2_3_1_1
            // together with this fragment and the current binding.
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(viewModel.startMillis, positiveClick = OnViewCreated2_3_1_1(this@CalendarEventRequestAddFragment, binding))
            )
        }

        binding.dateEndValue.text = viewModel.readableEndDate
        binding.dateEndValue.setOnSafeClickListener {
            showSingleSelectDatePicker(
                SingleSelectDatePickerCallback(viewModel.endMillis, positiveClick = OnViewCreated2_3_2_1(this@CalendarEventRequestAddFragment, binding))
            )
        }

        binding.timeStartValue.text = viewModel.readableStartTime
        binding.timeStartValue.setOnSafeClickListener {
            // The time picker is seeded from the same startMillis as the start date picker.
            showTimePicker(
                TimePickerCallback(viewModel.startMillis, timeSelected = OnViewCreated2_3_3_1(this@CalendarEventRequestAddFragment, binding))
            )
        }

        binding.timeEndValue.text = viewModel.readableEndTime
        binding.timeEndValue.setOnSafeClickListener {
            showTimePicker(
                TimePickerCallback(viewModel.endMillis, timeSelected = OnViewCreated2_3_4_1(this@CalendarEventRequestAddFragment, binding))
            )
        }

        // Duration text is set here and is refreshed again only in the all-day listener below.
        binding.duration.text = viewModel.readableDuration

        binding.attach.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)
                ?.navigate(R.id.calendarEventAddPhotoBottomDialog)
        }

        // The view model is updated before readableDuration is read, so the duration shown
        // reflects the new all-day state. Checking the switch hides all four time views, and
        // unchecking shows them again.
        binding.allDayValue.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAllDayChecked(isChecked)
            binding.timeStart.isVisible = !isChecked
            binding.timeEnd.isVisible = !isChecked
            binding.timeEndValue.isVisible = !isChecked
            binding.timeStartValue.isVisible = isChecked.not()
            binding.duration.text = viewModel.readableDuration
        }

        // The all-day flag comes from the switch itself, and the comment from the text field at
        // click time.
        binding.save.setOnSafeClickListener {
            viewModel.saveCalendarEventRequest(
                allDay = binding.allDayValue.isChecked,
                comment = binding.comment.text.toString()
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
        // Runs on every resume, not only the first, including after returning from the attach
        // dialog.
        viewModel.subscribeUpdateFile()
    }
}
