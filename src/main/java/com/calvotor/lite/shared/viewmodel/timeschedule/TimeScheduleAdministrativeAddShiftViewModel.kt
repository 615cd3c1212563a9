/*
 * Backs the add/edit shift screen by reading and writing shift fields held in the injected
 * ShiftSelectService, so the view model keeps almost no state of its own. Changes to shift type,
 * time or date each trigger loadAvailabilities, which fetches the employee's availability and
 * publishes any overlapping unavailable periods as an error string. actionButtonClicked validates
 * the shift, then hands a DTO built by the service to TimeScheduleAdministrativeService.save.
 * Results reach the UI through MutableStateFlow fields, each update wrapped in a new
 * CallbackEvent.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.LunchItem
import com.calvotor.lite.shared.network.dto.personal.EmployeeSkill
import com.calvotor.lite.shared.network.dto.personal.shifts.TimeScheduleShiftLunchAdd
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.ShiftSelectService.SelectType
import com.calvotor.lite.shared.service.ValidationError
import com.calvotor.lite.shared.service.administration.TimeAvailabilityService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleAdministrativeAddShiftViewModel : ViewModel(), KoinComponent {

    private val translateRepository: ITranslateRepository by inject()
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()
    internal val shiftSelectService: ShiftSelectService by inject()
    private val timeAvailabilityService: TimeAvailabilityService by inject()
    private val employeeService: EmployeeService by inject()
    private val selectService: SelectService by inject()

    /**
     * Runs at construction, before the UI reads any getter, so both services are switched into
     * shift-selection mode and a location already chosen in SelectService becomes the shift's
     * location; if none is chosen, the shift keeps its current location.
     */
    init {
        timeScheduleAdministrativeService.selectForShiftEdit = true
        employeeService.selectForShift = true

        selectService.selectedLocation()?.apply {
            shiftSelectService.selectedLocation = this
        }
    }

    /**
     * Every flow starts with a wrapped null, or false for loading, so collectors receive an
     * initial value; the UI tells real events from that initial value by the wrapped content.
     */
    val successCallback: MutableStateFlow<CallbackEvent<DialogCallback?>?> = MutableStateFlow(CallbackEvent(null))
    val loading: MutableStateFlow<CallbackEvent<Boolean?>?> = MutableStateFlow(CallbackEvent(false))
    val messageCallback: MutableStateFlow<CallbackEvent<String?>?> = MutableStateFlow(CallbackEvent(null))
    val availabilityErrorCallback: MutableStateFlow<CallbackEvent<String?>?> = MutableStateFlow(CallbackEvent(null))
    val redrawLunches: MutableStateFlow<CallbackEvent<Boolean?>?> = MutableStateFlow(CallbackEvent(null))
    val validationErrorCallback: MutableStateFlow<CallbackEvent<ValidationError?>?> = MutableStateFlow(CallbackEvent(null))

    /**
     * Uses the edit title when the service is already editing a shift or the caller opens it from
     * a calendar event edit, and the add title otherwise.
     */
    fun title(calendarEventEdit: Boolean): String {
        return translateRepository.translate(if (shiftSelectService.isEditAction || calendarEventEdit) "edit_shift_title" else "add_shift_title")
    }

    val readableStartTime get() = "${TargUtils.format(shiftSelectService.start.hour)}:${TargUtils.format(shiftSelectService.start.minute)}"

    val readableEndTime get() = "${TargUtils.format(shiftSelectService.end.hour)}:${TargUtils.format(shiftSelectService.end.minute)}"

    /**
     * Reads the shift's LocalDateTime as wall-clock time in the device's current zone, so the same
     * shift gives different millis on devices in different zones.
     */
    val startDateMillis get() = shiftSelectService.start.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    val endDateMillis get() = shiftSelectService.end.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    val readableStartDate get() = TargUtils.formatDay(shiftSelectService.start)

    val readableEndDate get() = TargUtils.formatDay(shiftSelectService.end)

    val skills get() = shiftSelectService.skills

    /**
     * Only the first skill is shown as the single skill, and it is null when the list is empty.
     */
    val skill get() = skills.firstOrNull()

    val shiftColor get() = shiftSelectService.selectedShift?.color

    val shiftName get() = shiftSelectService.selectedShift?.name

    val position get() = shiftSelectService.position?.name

    val location get() = shiftSelectService.selectedLocation?.name

    val labels get() = shiftSelectService.labels

    val descriptionText get() = shiftSelectService.description

    /**
     * Builds one LunchItem per lunch, labelled with the translated word and a 1-based number, for
     * example the third entry is "lunch 3" with index 2. Its remove action deletes that exact
     * object from the service's list but does not emit redrawLunches.
     */
    val lunches get() = shiftSelectService.lunches.mapIndexed { i: Int, lunch: TimeScheduleShiftLunchAdd ->
        LunchItem(lunch, "${translateRepository.translate("lunch")} ${i + 1}", i) {
            shiftSelectService.lunches.remove(lunch)
        }
    }

    val addLunches get() = shiftSelectService.addLunches

    val strict get() = shiftSelectService.strict

    fun strictChecked(isChecked: Boolean) {
        shiftSelectService.strict = isChecked
    }

    val paid get() = shiftSelectService.paid

    fun paidChecked(isChecked: Boolean) {
        shiftSelectService.paid = isChecked
    }

    /**
     * Unchecking replaces the lunch list with a new empty list, dropping every lunch. Checking
     * keeps any existing ones. Either way the UI is told to redraw the lunch list.
     */
    fun addLunchesChecked(isChecked: Boolean) {
        shiftSelectService.addLunches = isChecked

        if (!isChecked) {
            shiftSelectService.lunches = ArrayList()
        }

        redrawLunches.value = CallbackEvent(true)
    }

    fun removeSkill(skill: EmployeeSkill) {
        shiftSelectService.skills.remove(skill)
    }

    /**
     * Adds a default lunch from 13:00 on the shift's start date to 14:00 on its end date. For a
     * shift starting Monday and ending Tuesday, the lunch therefore spans Monday 13:00 to Tuesday
     * 14:00.
     */
    fun addLunch() {
        shiftSelectService.lunches.add(
            TimeScheduleShiftLunchAdd(
                LocalDateTime(shiftSelectService.start.date, LocalTime(13, 0)),
                LocalDateTime(shiftSelectService.end.date, LocalTime(14, 0))
            )
        )
    }

    /**
     * Sets the type first because loadAvailabilities reads it through isOpenShift. An employee
     * shift keeps the chosen employee or falls back to the first listed one, which is null if the
     * list is empty. An open shift clears the employee. Other types leave the employee unchanged.
     */
    fun selectShiftType(type: SelectType) {
        shiftSelectService.selectedType = type

        when (type) {
            SelectType.EmployeeShift -> {
                shiftSelectService.selectedEmployee = shiftSelectService.selectedEmployee ?: shiftSelectService.employees.firstOrNull()
            }

            SelectType.OpenShift -> shiftSelectService.selectedEmployee = null
            else -> {}
        }

        loadAvailabilities()
    }

    /**
     * Keeps the start date and replaces only the time of day. kotlinx-datetime rejects hours
     * outside 0..23 and minutes outside 0..59.
     */
    fun selectStartTime(hours: Int, minutes: Int) {
        shiftSelectService.start = shiftSelectService.start.date.atTime(
            hours,
            minutes
        )

        loadAvailabilities()
    }

    fun selectEndTime(hours: Int, minutes: Int) {
        shiftSelectService.end = shiftSelectService.end.date.atTime(
            hours,
            minutes
        )

        loadAvailabilities()
    }

    /**
     * Converts the picker's millis to a date in the device zone and keeps the existing time of
     * day. For example, a 09:30 start moved to 5 March stays at 09:30.
     */
    fun selectStartDate(millis: Long) {
        shiftSelectService.start = shiftSelectService.start.time.atDate(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
        )

        loadAvailabilities()
    }

    fun selectEndDate(millis: Long) {
        shiftSelectService.end = shiftSelectService.end.time.atDate(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
        )

        loadAvailabilities()
    }

    /**
     * A validation error is published and the method returns before loading starts, so nothing is
     * sent to the service.
     */
    fun actionButtonClicked(descriptionText: String) {
        shiftSelectService.findValidationError(translateRepository)?.run {
            validationErrorCallback.value = CallbackEvent(this)
            return
        }

        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            // The edit flag is read once here, so the success dialog text matches the kind of save
            // that was sent, even if the service's flag changes before the callback runs.
            val editAction = shiftSelectService.isEditAction
            // The description passed in from the UI overrides whatever description the service put
            // on the DTO.
            timeScheduleAdministrativeService.save(shiftSelectService.createDtoObject().also { it.description = descriptionText },
                {
                    messageCallback.value = CallbackEvent(it)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                {
                    successCallback.value = if (editAction)
                        CallbackEvent(DialogCallback(
                            translateRepository.translate("shift_changed"),
                            translateRepository.translate("shift_changed_message")
                        )
                        )
                    else CallbackEvent(
                        DialogCallback(
                            translateRepository.translate("shift_created"),
                            translateRepository.translate(if (isOpenShift()) "open_shift_created" else "plain_shift_created")
                        )
                    )
                },
                editAction
            )
        }
    }

    fun isOpenShift() = shiftSelectService.isOpenShift

    val selectedType get() = shiftSelectService.selectedType

    val theSameDay get() = shiftSelectService.theSameDay()

    /**
     * Runs only for a non-open shift with a selected employee; otherwise no request is made and
     * the last published availability error stays as it was.
     */
    fun loadAvailabilities() {
        if (!isOpenShift() && shiftSelectService.selectedEmployee != null) {
            loading.value = CallbackEvent(true)

            viewModelScope.launch(Dispatchers.Default) {
                // The query window runs from midnight seven days before the start date to midnight
                // at the start of the end date, both in the device zone.
                timeAvailabilityService.loadAll(
                    shiftSelectService.start.date
                        .atStartOfDayIn(TimeZone.currentSystemDefault())
                        .minus(7, DateTimeUnit.DAY, TimeZone.currentSystemDefault()),
                    shiftSelectService.end.date
                        .atStartOfDayIn(TimeZone.currentSystemDefault()),
                    {
                        // The result maps employee ids to availability lists. If the current
                        // employee has no entry, the result falls back to an empty string, and an
                        // empty string is published, which clears the message.
                        availabilityErrorCallback.value = CallbackEvent(
                            (it[shiftSelectService.selectedEmployee?.id]?.let { shiftAvailabilities ->
                                val start = Instant.fromEpochMilliseconds(startDateMillis)
                                // The shift bounds come from the same device-zone conversion as
                                // startDateMillis and endDateMillis, so they line up with the
                                // Instants returned by the service.
                                val end = Instant.fromEpochMilliseconds(endDateMillis)

                                // unavailability periods that overlap the shift
                                shiftAvailabilities.filter { availability ->
                                    availability.type == EmployeeTimeAvailabilityType.UNAVAILABLE_TO_WORK &&
                                            (TargUtils.betweenIncludingStartEnd(start, availability.start, availability.end) ||
                                                    TargUtils.betweenIncludingStartEnd(end, availability.start, availability.end) ||
                                                    TargUtils.betweenIncludingStartEnd(availability.start, start, end) ||
                                                    TargUtils.betweenIncludingStartEnd(availability.end, start, end))
                                }.sortedBy { it.start }.joinToString("\n") { availability ->
                                    availability.formatFullDateRange()
                                }
                            } ?: "").run {
                                // A non-empty list of date ranges, one per line and sorted by
                                // start, is inserted into the translated unavailability message.
                                // Nothing found gives an empty string.
                                if (!isNullOrEmpty()) {
                                    translateRepository.format("error_employee_unavailable", listOf(this))
                                } else {
                                    ""
                                }
                            }
                        )
                    },
                    {
                        // A failed load shows a generic translated message and does not change the
                        // availability error already shown.
                        messageCallback.value = CallbackEvent(translateRepository.translate("error_while_updating_availability"))
                    },
                    {
                        // This callback is the only place the view model turns loading back off
                        // after an availability request.
                        loading.value = CallbackEvent(false)
                    }
                )
            }
        }
    }

    val employeeText get() = shiftSelectService.selectedEmployee?.fullName

    /**
     * Clears the employee service when the view model is discarded, because init put it into
     * shift-selection mode.
     */
    override fun onCleared() {
        super.onCleared()
        employeeService.clear()
    }

    /**
     * Clears only the employee. Availabilities are not reloaded, so any unavailability message
     * already shown is left on screen.
     */
    fun clearEmployee() {
        shiftSelectService.selectedEmployee = null
    }
}
