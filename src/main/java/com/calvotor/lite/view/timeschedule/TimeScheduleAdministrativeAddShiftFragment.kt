/*
 * Builds a form that creates either a shift (open or for an employee) or a calendar event, with a
 * radio group choosing which of two layouts is shown. Shift fields, lunches and availability come
 * from TimeScheduleAdministrativeAddShiftViewModel, and event fields and files come from
 * CalendarEventAddViewModel. onViewCreated first subscribes to both models' flows, then restores
 * the chosen mode and fills every widget from view-model state. It also wires the pickers and the
 * navigation to selection screens, and finally starts loadAvailabilities. Widgets are rebound from
 * the view models each time the view is created, and onResume re-registers back handling and sets
 * up the enclosing MainMenuFragment.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils.parseColorSafely
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ViewUtils.applyAddButton
import com.calvotor.lite.common.ViewUtils.applyLabelsChip
import com.calvotor.lite.common.ViewUtils.hideKeyboard
import com.calvotor.lite.common.ViewUtils.setDrawableStart
import com.calvotor.lite.common.ViewUtils.setTextColorWithCondition
import com.calvotor.lite.common.ViewUtils.setTextViewDrawableTint
import com.calvotor.lite.databinding.FragmentTimeScheduleAdministrativeAddShiftBinding
import com.calvotor.lite.databinding.ListItemLunchBinding
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.viewmodel.timeschedule.CalendarEventAddViewModel
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleAdministrativeAddShiftViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleAdministrativeAddShiftFragment : BaseFragment() {

    override val binding: FragmentTimeScheduleAdministrativeAddShiftBinding by viewBinding(
        FragmentTimeScheduleAdministrativeAddShiftBinding::inflate
    )

    /**
     * Both models are scoped to the fragment through viewModels(), so their state outlives a
     * destroyed view and is what the widgets are refilled from when the view is recreated.
     */
    internal val viewModel: TimeScheduleAdministrativeAddShiftViewModel by viewModels()
    internal val calendarEventAddViewModel: CalendarEventAddViewModel by viewModels()

    /**
     * Kept so onResume can remove the previous registration before adding a new one; without the
     * removal, each resume would stack another back callback on the dispatcher.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Every collector runs in the view lifecycle scope, so it is cancelled with the view and
        // started again when onViewCreated runs for a new view.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull drops both a null wrapper and a wrapper holding null, so the
                // collector receives only real values; the calendar model's flows below only need
                // the inner value checked.
                viewModel.messageCallback.mapNotNull { it?.value }.collect(StringShowCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                viewModel.loading.mapNotNull { it?.value }.collect(ProgressShowCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                viewModel.successCallback.mapNotNull { it?.value }.collect(DialogCallbackHandler(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                // The error text is always stored but shown only when non-empty and the employee
                // shift is checked. For example, an error arriving while open shift is selected
                // stays hidden until the user switches to employee shift, where the checked-change
                // listener reads it back from availabilityErrorCallback.value.
                viewModel.availabilityErrorCallback.mapNotNull { it?.value }.collect {
                    binding.schedule.error.text = it
                    binding.schedule.error.isVisible = it.isNotEmpty()
                            && binding.selectShift.checkedRadioButtonId == R.id.normalShift
                }
            }
            launch {
                viewModel.redrawLunches.mapNotNull { it?.value }.collect(InitLunchesCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                viewModel.validationErrorCallback.mapNotNull { it?.value }.collect(ValidationErrorShowCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            
            // Calendar event subscriptions
            launch {
                calendarEventAddViewModel.loading.mapNotNull { it.value }.collect(ProgressShowCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                calendarEventAddViewModel.messageCallback.mapNotNull { it.value }.collect(StringShowCollector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                // Pops the main menu graph back to the schedule destination, keeping schedule
                // itself on the stack because inclusive is false.
                calendarEventAddViewModel.backCallback.mapNotNull { it.value }.collect {
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.popBackStack(R.id.schedule, false)
                }
            }
            launch {
                calendarEventAddViewModel.openFilePreviewCallback.mapNotNull { it.value }.collect(OnViewCreated1_10Collector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                calendarEventAddViewModel.filesCallback.mapNotNull { it.value }.collect(OnViewCreated1_11Collector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
            launch {
                calendarEventAddViewModel.validationErrorCallback.mapNotNull { it.value }.collect(OnViewCreated1_12Collector(this@TimeScheduleAdministrativeAddShiftFragment))
            }
        }

        with(binding) {
            // This runs both for user taps and for the check() call below, so the first mode shown
            // goes through the same visibility and view-model update as a later switch.
            selectShift.setOnCheckedChangeListener { _, i ->
                val selectScheduleLayout = i == R.id.openShift || i == R.id.normalShift
                schedule.scheduleMain.isVisible = selectScheduleLayout

                // Any id that is neither shift button maps to CalendarEvent.
                viewModel.selectShiftType(
                    when (i) {
                        R.id.openShift -> ShiftSelectService.SelectType.OpenShift
                        R.id.normalShift -> ShiftSelectService.SelectType.EmployeeShift
                        else -> ShiftSelectService.SelectType.CalendarEvent
                    }
                )

                if (selectScheduleLayout) {
                    val needSelectEmployees = i == R.id.normalShift

                    schedule.employeeTitle.isVisible = needSelectEmployees
                    schedule.selectEmployee.isVisible = needSelectEmployees
                    schedule.selectEmployeeButton.isVisible = needSelectEmployees

                    // Uses the same rule as the availability collector, reading the last stored
                    // error so a switch back to employee shift shows an error that arrived
                    // earlier.
                    schedule.error.isVisible = needSelectEmployees
                            && (viewModel.availabilityErrorCallback.value?.value ?: "").isNotEmpty()

                    // The employee label is reread from the view model every time employee shift
                    // is selected, not only at setup.
                    if (needSelectEmployees) {
                        schedule.selectEmployee.text = viewModel.employeeText ?: getString(R.string.not_selected)
                        schedule.selectEmployee.setTextColorWithCondition(!viewModel.employeeText.isNullOrEmpty())
                    }
                }

                calendarEventView.calendarEventMain.isGone = selectScheduleLayout
                calendarEventView.comment.hideKeyboard()
            }

            // The when expression is evaluated before check() is called. For any type other than
            // the two shift types, the event model is therefore initialised from the selection,
            // and its default comment written, before the listener reacts to the calendar event
            // id.
            selectShift.check(
                when (viewModel.selectedType) {
                    ShiftSelectService.SelectType.OpenShift -> R.id.openShift
                    ShiftSelectService.SelectType.EmployeeShift -> R.id.normalShift
                    else -> {
                        calendarEventAddViewModel.initWithSelectedInfo()
                        with(calendarEventView) {
                            comment.setText(calendarEventAddViewModel.defaultComment)
                        }
                        R.id.calendarEvent
                    }
                }
            )

            schedule.apply {
                // initLunches builds a new adapter from the current list, so the add handler calls
                // it again after addLunch to show the added row.
                initLunches()
                addLunch.setOnSafeClickListener {
                    viewModel.addLunch()
                    initLunches()
                }

                lunchCheck.isChecked = viewModel.addLunches
                showLunches(viewModel.addLunches)

                // Changes right after setup come from state restoring, so the view model's value is kept
                val setupTimeMillis = System.currentTimeMillis()
                // Within 500 ms of setup, a change is undone rather than stored. For example, if
                // restored state checks the box while addLunches is false, it is set back to false
                // without calling the view model; that reassignment fires this listener once more,
                // and it stops because both values then match. After 500 ms, each change goes to
                // addLunchesChecked and the lunch rows are shown or hidden.
                lunchCheck.setOnCheckedChangeListener { _, isChecked ->
                    if (System.currentTimeMillis() - setupTimeMillis > 500L) {
                        viewModel.addLunchesChecked(isChecked)
                        showLunches(isChecked)
                    } else if (lunchCheck.isChecked != viewModel.addLunches) {
                        lunchCheck.isChecked = viewModel.addLunches
                    }
                }

                strictLunch.setOnCheckedChangeListener { _, isChecked -> viewModel.strictChecked(isChecked) }
                paidLunch.setOnCheckedChangeListener { _, isChecked -> viewModel.paidChecked(isChecked) }

                timeStartValue.text = viewModel.readableStartTime
                timeEndValue.text = viewModel.readableEndTime

                dateStartValue.text = viewModel.readableStartDate
                dateEndValue.text = viewModel.readableEndDate

                timeStartValue.setOnSafeClickListener {
                    // The time picker opens at startDateMillis; StartTimeHandler receives the
                    // fragment and this schedule binding.
                    showTimePicker(TimePickerCallback(viewModel.startDateMillis, timeSelected = StartTimeHandler(this@TimeScheduleAdministrativeAddShiftFragment, this)))
                }
                timeEndValue.setOnSafeClickListener {
                    showTimePicker(TimePickerCallback(viewModel.endDateMillis, timeSelected = EndTimeHandler(this@TimeScheduleAdministrativeAddShiftFragment, this)))
                }

                addSkill.text = viewModel.skill?.name ?: getString(R.string.not_selected)
                addSkill.setTextColorWithCondition(!viewModel.skill?.name.isNullOrEmpty())
                addSkill.setOnSafeClickListener {
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openTimeScheduleSelectSkillFragment)
                }

                // The marker drawable and tint are added only when shiftColor is non-null;
                // otherwise the drawable start is left as the layout defines it.
                viewModel.shiftColor?.let {
                    addShiftType.setDrawableStart(R.drawable.ic_round_marker)
                    addShiftType.setTextViewDrawableTint(it.parseColorSafely())
                }
                addShiftType.setOnSafeClickListener {
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openSelectShiftFragment)
                }
                selectPosition.setOnSafeClickListener {
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openSelectPositionForShiftFragment)
                }
                selectedLocation.setOnSafeClickListener {
                    activity?.findNavController(R.id.main_menu_navigation)
                        ?.navigate(R.id.openSelectLocationForShiftFragment)
                }
                // Open shifts go to openSelectEmployeesFragment; every other case goes to
                // openSelectEmployeesSingleFragment.
                selectEmployee.setOnSafeClickListener {
                    if (viewModel.isOpenShift()) {
                        activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.openSelectEmployeesFragment)
                    } else {
                        activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.openSelectEmployeesSingleFragment)
                    }
                }
                // The elvis fallback replaces only null, while the colour check also treats an
                // empty value as not selected. An empty name therefore shows blank text in the
                // not-selected colour.
                addShiftType.text = viewModel.shiftName ?: getString(R.string.not_selected_female)
                addShiftType.setTextColorWithCondition(!viewModel.shiftName.isNullOrEmpty())
                selectPosition.text = viewModel.position ?: getString(R.string.not_selected_female)
                selectPosition.setTextColorWithCondition(!viewModel.position.isNullOrEmpty())
                selectedLocation.text = viewModel.location ?: getString(R.string.not_selected)
                selectedLocation.setTextColorWithCondition(!viewModel.location.isNullOrEmpty())
                selectEmployee.text = viewModel.employeeText ?: getString(R.string.not_selected)

                selectEmployee.setTextColorWithCondition(!viewModel.employeeText.isNullOrEmpty())

                dateStartValue.setOnSafeClickListener {
                    // The date picker opens at startDateMillis, and StartDateHandler receives the
                    // fragment and this binding as the positive-click action.
                    showSingleSelectDatePicker(SingleSelectDatePickerCallback(viewModel.startDateMillis, positiveClick = StartDateHandler(this@TimeScheduleAdministrativeAddShiftFragment, this)))
                }
                dateEndValue.setOnSafeClickListener {
                    showSingleSelectDatePicker(SingleSelectDatePickerCallback(viewModel.endDateMillis, positiveClick = EndDateHandler(this@TimeScheduleAdministrativeAddShiftFragment, this)))
                }

                // Clearing first keeps the chips equal to viewModel.labels whatever the container
                // already holds; the add button is appended after the last label chip.
                listLabels.removeAllViews()
                viewModel.labels.forEach { label ->
                    listLabels.applyLabelsChip(label)
                }
                listLabels.applyAddButton {
                    navigate(R.id.openTimeScheduleSelectLabelsFragment)
                }

                descriptionTextEdit.setText(viewModel.descriptionText)
            }

            calendarEventView.apply {
                // Inside this block, unqualified names such as readableType, startMillis and
                // selectStartDate resolve to calendarEventAddViewModel.
                with(calendarEventAddViewModel) {
                    typeTitle.setOnSafeClickListener {
                        activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.openCalendarEventTypeSelectFragment)
                    }
                    typeTitle.text = readableType
                    // typeSelected drives only the text colour; the text itself is readableType
                    // either way.
                    typeTitle.setTextColorWithCondition(typeSelected)

                    typeColor?.let {
                        typeTitle.setDrawableStart(R.drawable.ic_round_marker)
                        typeTitle.setTextViewDrawableTint(it.parseColorSafely())
                    }

                    dateStartValue.text = readableStartDate
                    dateEndValue.text = readableEndDate
                    timeStartValue.text = readableStartTime
                    timeEndValue.text = readableEndTime

                    dateStartValue.text = readableStartDate

                    dateStartValue.setOnSafeClickListener {
                        // Each picker writes its value to the view model first, then rereads both
                        // the formatted field and readableDuration, because moving either end
                        // changes the duration.
                        showSingleSelectDatePicker(SingleSelectDatePickerCallback(startMillis) { millis ->
                            selectStartDate(millis)
                            dateStartValue.text = readableStartDate
                            duration.text = readableDuration
                        })
                    }
                    dateEndValue.text = readableEndDate
                    dateEndValue.setOnSafeClickListener {
                        showSingleSelectDatePicker(SingleSelectDatePickerCallback(endMillis) { millis ->
                            selectEndDate(millis)
                            dateEndValue.text = readableEndDate
                            duration.text = readableDuration
                        })
                    }
                    timeStartValue.text = readableStartTime
                    timeStartValue.setOnSafeClickListener {
                        // The time picker opens at the current startMillis and passes hour and
                        // minute to selectStartTime.
                        showTimePicker(TimePickerCallback(startMillis) { hour, minute ->
                            selectStartTime(hour, minute)
                            timeStartValue.text = readableStartTime
                            duration.text = readableDuration
                        })
                    }
                    timeEndValue.text = readableEndTime
                    timeEndValue.setOnSafeClickListener {
                        showTimePicker(TimePickerCallback(endMillis) { hour, minute ->
                            selectEndTime(hour, minute)
                            timeEndValue.text = readableEndTime
                            duration.text = readableDuration
                        })
                    }
                    duration.text = readableDuration
                    attach.setOnSafeClickListener {
                        activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.calendarEventAddPhotoBottomDialog)
                    }
                    // The listener is registered before isChecked is set from allDay, so a
                    // restored true value hides the time fields through this same code. Setting
                    // false on a switch that is already unchecked does not fire the listener, so
                    // the layout's own visibility stays.
                    allDayValue.setOnCheckedChangeListener { _, b ->
                        onAllDayChecked(b)
                        timeStart.isVisible = !b
                        timeEnd.isVisible = !b
                        timeEndValue.isVisible = !b
                        timeStartValue.isGone = b
                        duration.text = readableDuration
                    }
                    allDayValue.isChecked = allDay

                    // The event layout has its own employee label, read from the event model, and
                    // it always opens the single-employee selector.
                    selectEmployee.text = employeeText ?: getString(R.string.not_selected)
                    selectEmployee.setTextColorWithCondition(!employeeText.isNullOrEmpty())
                    selectEmployee.setOnSafeClickListener {
                        activity?.findNavController(R.id.main_menu_navigation)
                            ?.navigate(R.id.openSelectEmployeesSingleFragment)
                    }
                }
            }

            // The action handler receives this binding, the fragment and the calendar event
            // binding, so it can read either layout.
            actionButton.setOnSafeClickListener(onSafeClick = AddShiftClickHandler(this, this@TimeScheduleAdministrativeAddShiftFragment, calendarEventView))
        }

        // Availability is loaded only after the collectors and widgets are set up; any error it
        // reports comes back through availabilityErrorCallback.
        viewModel.loadAvailabilities()
    }

    /**
     * Builds a new adapter over viewModel.lunches on each call, so callers call it again after
     * changing the list. theSameDay is read once and passed to LunchRowBinder for every row, and
     * when addLunches is false the rows are only hidden.
     */
    internal fun initLunches() {
        with(binding.schedule) {
            val theSameDay = viewModel.theSameDay
            if (viewModel.addLunches) {
                showLunches(true)
                lunchContent.adapter = BindingListAdapter(viewModel.lunches, { parent ->
                    ListItemLunchBinding.inflate(layoutInflater, parent, false)
                }, LunchRowBinder(theSameDay, this@TimeScheduleAdministrativeAddShiftFragment))
            } else {
                showLunches(false)
            }
        }
    }

    /**
     * The strict and paid switches are synced from the view model on every call, even when hidden.
     * Their rows appear only when show is true and at least one lunch exists, while addLunch
     * follows show alone. For example, show true with an empty list displays only the list area
     * and the add button.
     */
    private fun showLunches(show: Boolean) {
        with(binding.schedule) {
            strictLunch.isChecked = viewModel.strict
            paidLunch.isChecked = viewModel.paid
            lunchContent.isVisible = show
            strict.isVisible = show && viewModel.lunches.isNotEmpty()
            strictLunch.isVisible = show && viewModel.lunches.isNotEmpty()
            paid.isVisible = show && viewModel.lunches.isNotEmpty()
            paidLunch.isVisible = show && viewModel.lunches.isNotEmpty()
            addLunch.isVisible = show
        }
    }

    /**
     * On every resume the back handler is replaced by one tied to the view lifecycle, which pops
     * to schedule. The top bar is configured only when the grandparent fragment is a
     * MainMenuFragment, and its title depends on whether the event model is editing.
     */
    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            activity?.findNavController(R.id.main_menu_navigation)
                ?.popBackStack(R.id.schedule, false)
        }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            setTitle(viewModel.title(calendarEventAddViewModel.isEdit))
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }

        // Called on every resume, after the top bar setup.
        calendarEventAddViewModel.subscribeUpdateFile()
    }
}
