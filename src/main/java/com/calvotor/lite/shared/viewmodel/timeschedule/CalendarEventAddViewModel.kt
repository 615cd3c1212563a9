/*
 * Backs a screen that creates or edits a calendar event, either as an employee request or as an
 * administrative entry. User input lands in mutable fields (startDate, endDate, allDay) and in
 * shared injected services (selected type, selected employee, pending file), and the readable
 * getters derive display text from these on every read. The save and file methods validate, turn
 * the loading flow on, call a service on Dispatchers.Default, and report back through the
 * MutableStateFlow callbacks. In edit mode, initWithSelectedInfo must run first, since it sets
 * isEdit and eventId, which the file and save paths depend on.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.IReadFile
import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.TimeCalendarEventCreateInput
import com.calvotor.lite.shared.network.dto.timeCalendarEventRequest.TimeCalendarEventEmployeeRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.ErrorField
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.ValidationError
import com.calvotor.lite.shared.service.administration.CalendarEventAdministrativeService
import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atDate
import kotlinx.datetime.atTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventAddViewModel : ViewModel(), KoinComponent {
    internal val translateRepository: ITranslateRepository by inject()
    internal val calendarEventRequestService: CalendarEventRequestService by inject()
    private val calendarEventAdministrativeService: CalendarEventAdministrativeService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val securityService: SecurityService by inject()
    internal val calendarEventSelectService: CalendarEventSelectService by inject()
    internal val readFile: IReadFile by inject()

    /**
     * Set only by initWithSelectedInfo; the edit paths dereference it with !!, so it must be
     * non-null whenever isEdit is true.
     */
    var eventId: UUID? = null
    /**
     * Chooses between immediate server-side file changes plus the administrative update call, and
     * local list changes followed by creation.
     */
    var isEdit = false

    /**
     * Holds the collector started by subscribeUpdateFile, so a later call can cancel it before it
     * starts another.
     */
    var updateSubscription: Job? = null

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val successCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))
    val backCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    val openFilePreviewCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    /**
     * Holds the current attachment list and starts empty rather than null; methods that change it
     * build a new list and replace the whole event.
     */
    val filesCallback: MutableStateFlow<CallbackEvent<List<CalendarEventFileInfoItem>?>> =
        MutableStateFlow(
            CallbackEvent(
                listOf()
            )
        )
    val validationErrorCallback = MutableStateFlow(CallbackEvent<ValidationError?>(null))

    /**
     * Defaults to the selected shift's date at 08:00, with the end at 17:00 on the same day.
     */
    var startDate: LocalDateTime = shiftSelectService.start.date.atTime(8, 0)
    var endDate: LocalDateTime = shiftSelectService.start.date.atTime(17, 0)
    /**
     * Read by countStartDate, countEndDate and readableDuration; onAllDayChecked and
     * initWithSelectedInfo set it.
     */
    var allDay = true
    private var defaultCommentText: String? = null

    // Handed out once, then cleared
    val defaultComment: String
        get() {
            // A null value, meaning never set or already read, yields an empty string; only
            // initWithSelectedInfo fills it, from the event description.
            val result = defaultCommentText ?: ""
            defaultCommentText = null
            return result
        }
    val readableStartDate get() = TargUtils.formatDay(startDate)
    val readableEndDate get() = TargUtils.formatDay(endDate)
    val readableStartTime get() = TargUtils.formatTime(startDate)
    val readableEndTime get() = TargUtils.formatTime(endDate)

    val readableType: String
        get() {
            return calendarEventRequestService.selectedType?.name
                ?: translateRepository.translate("not_selected_it")
        }
    val typeColor get() = calendarEventRequestService.selectedType?.color
    val typeSelected get() = calendarEventRequestService.selectedType != null
    val employeeText get() = shiftSelectService.selectedEmployee?.fullName
    val readableDuration: String
        get() {
            // For all-day events the span runs from the start date's midnight to the midnight
            // after the end date, so the whole last day counts.
            val endMillis =
                if (allDay) endDate.date.plus(1, DateTimeUnit.DAY).atTime(0, 0).toInstant(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds() else endDate.toInstant(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds()
            val startMillis =
                if (allDay) startDate.date.atTime(0, 0).toInstant(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds() else startDate.toInstant(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds()

            val difference = endMillis - startMillis
            // All-day events count calendar days inclusively, so a start on the 3rd and an end on
            // the 5th gives 2 + 1 = 3. Otherwise whole days are truncated, so 08:00 to 17:00 on
            // one day gives 0.
            val days = if (allDay) (startDate.date.daysUntil(endDate.date) + 1).toLong()
            else difference.toDuration(DurationUnit.MILLISECONDS).inWholeDays

            // One day uses the singular key and fewer than one uses a fixed phrase. A count whose
            // last digit is 2 to 4 uses a separate plural key, so 3 and 22 take days_2_3_4, while
            // 5 and 11 take days.
            val formattedDuration = if (days == 1L) "$days ${translateRepository.translate("day")}"
            else if (days < 1) translateRepository.translate("less_than_one_day")
            else if (days.mod(10) in 2..4) "$days ${translateRepository.translate("days_2_3_4")}" else "$days ${
                translateRepository.translate(
                    "days"
                )
            }"

            return "${translateRepository.translate("event_duration")}: $formattedDuration"
        }
    /**
     * Converts the raw local times to epoch millis and ignores allDay, unlike countStartDate and
     * countEndDate.
     */
    val startMillis get() = startDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    val endMillis get() = endDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    fun filesCountText(): String {
        // A null list counts as empty and gives the not-attached text; otherwise the count is
        // inserted into the files_count template.
        val files = filesCallback.value.peekContent() ?: listOf()
        return if (files.isEmpty()) translateRepository.translate("not_attached") else translateRepository.format(
            "files_count",
            listOf(files.size.toString())
        )
    }

    fun processNewFile(fileName: String?, path: String, mimeType: String = "image/jpeg") {
        // A missing name falls back to the last path segment, so "dir/photo.jpg" becomes
        // "photo.jpg"; mimeType defaults to image/jpeg.
        processNewFile(
            CalendarEventFileInfoItem(
                fileId = null,
                fileName = fileName ?: path.split("/").last(),
                mimeType,
                path = path
            )
        )
    }

    fun subscribeUpdateFile() {
        // Cancelling first keeps a single collector, and the direct call picks up a file already
        // waiting in the service before the first emission arrives.
        updateSubscription?.cancel()
        processNewFile()
        updateSubscription = viewModelScope.launch(Dispatchers.Default) {
            calendarEventRequestService.updateFileSubscription.collect {
                processNewFile()
            }
        }
    }

    /**
     * The default argument reads the service's pending file at each call, so the no-argument calls
     * from subscribeUpdateFile consume whatever is stored there.
     */
    fun processNewFile(file: CalendarEventFileInfoItem? = calendarEventRequestService.file) {
        if (file != null) {
            // Taken as a snapshot before the coroutine starts; the handler objects receive this
            // list, not a later one.
            val currentFiles = filesCallback.value.peekContent() ?: listOf()
            loading.value = CallbackEvent(true)
            // In edit mode the file goes straight to the existing event, which needs eventId;
            // otherwise it is only loaded locally and sent later with createEvent.
            if (isEdit) {
                viewModelScope.launch(Dispatchers.Default) {
                    calendarEventAdministrativeService.addFile(
                        eventId!!,
                        file,
                        { message ->
                            loading.value = CallbackEvent(false)
                            messageCallback.value = CallbackEvent(message)
                        },
                        { loading.value = CallbackEvent(false) },
                        ProcessNewFileOnTimeEvent(file, this@CalendarEventAddViewModel, currentFiles)
                    )
                }
            } else {
                viewModelScope.launch(Dispatchers.Default) {
                    ProcessNewFileLoad(file, this@CalendarEventAddViewModel, currentFiles).run()
                }
            }
            // Cleared right after launching, so the next update emission does not process the same
            // pending file again.
            calendarEventRequestService.file = null
        } else {
            // When nothing is pending, the current list is re-emitted as a fresh event so
            // observers redraw.
            filesCallback.value = CallbackEvent(filesCallback.value.peekContent() ?: listOf())
        }
    }

    fun selectStartTime(hours: Int, minutes: Int) {
        // Keeps the date and replaces only the time; selectStartDate does the reverse.
        startDate = startDate.date.atTime(hours, minutes)
    }

    fun selectEndTime(hours: Int, minutes: Int) {
        endDate = endDate.date.atTime(hours, minutes)
    }

    fun selectStartDate(millis: Long) {
        // The picked millis are read in the system zone and only their date is kept, so the chosen
        // time of day is preserved.
        startDate = startDate.time.atDate(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
        )
    }

    fun selectEndDate(millis: Long) {
        endDate = endDate.time.atDate(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
        )
    }

    fun selectStartIos(millis: Long) {
        // Replaces the date and the time together from a single picked instant.
        startDate = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun selectEndIos(millis: Long) {
        endDate = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun onAllDayChecked(checked: Boolean) {
        allDay = checked
    }

    /**
     * Validation and the sent start and end use the allDay field through countStartDate and
     * countEndDate, while the request's own allDay flag is this argument.
     */
    fun saveCalendarEventRequest(allDay: Boolean, comment: String) {
        // Passing false selects the employee path: there is no employee check, and the employee id
        // comes from securityService instead of the selected employee.
        val validationError = findValidationError(false)
        if (validationError != null) {
            validationErrorCallback.value = CallbackEvent(validationError)
            return
        }
        val request = TimeCalendarEventEmployeeRequest().apply {
            this.employeeId = securityService.getEmployeeId()
            this.start = countStartDate()
            this.end = countEndDate()
            this.startDateTimeZone = TimeZone.currentSystemDefault().id
            this.endDateTimeZone = TimeZone.currentSystemDefault().id
            this.typeId = calendarEventRequestService.selectedType?.id
            this.employeeComment = comment
            this.status = RequestStatus.PENDING
            this.allDay = allDay
        }
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Read when the coroutine runs rather than when the method is called.
            val currentFiles = filesCallback.value.peekContent() ?: listOf()
            calendarEventRequestService.createEvent(
                request,
                currentFiles,
                { message ->
                    loading.value = CallbackEvent(false)
                    messageCallback.value = CallbackEvent(message)
                },
                { loading.value = CallbackEvent(false) },
                SaveCalendarEventRequestSuccess(this@CalendarEventAddViewModel)
            )
        }
    }

    /**
     * Checks run in this order: missing type, start after end, start equal to end, and only then
     * the employee. A missing employee is therefore reported only when the type and times are
     * valid. For all-day events equal dates still pass, because the end is pushed to 23:59:59 of
     * that day.
     */
    private fun findValidationError(isAdministrative: Boolean): ValidationError? {
        val employeeError = if (isAdministrative && shiftSelectService.selectedEmployee == null) {
            ValidationError(
                translateRepository.translate("employee_is_required"),
                ErrorField.Employee
            )
        } else null
        // Both type branches give ErrorField.EventType and differ only in the message key.
        return if (calendarEventRequestService.selectedType == null && isAdministrative) {
            return ValidationError(
                translateRepository.translate("event_type_is_required"),
                ErrorField.EventType
            )
        } else if (calendarEventRequestService.selectedType == null && !isAdministrative) {
            return ValidationError(
                translateRepository.translate("event_is_required"),
                ErrorField.EventType
            )
        } else if (countStartDate() > countEndDate()) {
            ValidationError(
                translateRepository.translate("start_cant_be_after_end_for_calendar_event"),
                ErrorField.TimeBoundaries
            )
        } else if (countStartDate() == countEndDate()) {
            return ValidationError(
                translateRepository.translate("start_cant_be_equal_end_for_calendar_event"),
                ErrorField.TimeBoundaries
            )
        } else employeeError
    }

    fun saveAdministrative(allDay: Boolean, comment: String, openIfIntersection: Boolean) {
        val validationError = findValidationError(true)
        if (validationError != null) {
            validationErrorCallback.value = CallbackEvent(validationError)
            return
        }

        // isDataExists is false both for an empty list and for a null list.
        val input = TimeCalendarEventCreateInput(
            id = eventId,
            isDataExists = !filesCallback.value.peekContent().isNullOrEmpty(),
            employeeId = shiftSelectService.selectedEmployee?.id,
            typeId = calendarEventRequestService.selectedType?.id,
            start = if (allDay) startDate.date.atTime(0, 0)
                .toInstant(TimeZone.currentSystemDefault()) else startDate.toInstant(TimeZone.currentSystemDefault()),
            end = if (allDay) endDate.date.atTime(0, 0).toInstant(TimeZone.currentSystemDefault())
                .plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .minus(1, DateTimeUnit.SECOND) else endDate.toInstant(TimeZone.currentSystemDefault()),
            startDateTimeZone = TimeZone.currentSystemDefault().id,
            endDateTimeZone = TimeZone.currentSystemDefault().id,
            description = comment,
            allDay = allDay,
            openIfIntersection = openIfIntersection
        )
        // The start and end above repeat the countStartDate and countEndDate rules but follow the
        // allDay argument, while validation used the field.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            if (isEdit) {
                // Edit mode sends no file list, because an existing event's files were already
                // added or deleted one by one through addFile and deleteFile.
                calendarEventAdministrativeService.updateEvent(
                    input,
                    { message ->
                        loading.value = CallbackEvent(false)
                        messageCallback.value = CallbackEvent(message)
                    },
                    { loading.value = CallbackEvent(false) },
                    {
                        loading.value = CallbackEvent(false)
                        // On either path, success clears loading and signals the screen to go
                        // back.
                        backCallback.value = CallbackEvent(true)
                    }
                )
            } else {
                val currentFiles = filesCallback.value.peekContent() ?: listOf()
                // Creation passes a mutable copy of the current attachments along with the input.
                calendarEventAdministrativeService.createEvent(
                    input,
                    currentFiles.toMutableList(),
                    { message ->
                        loading.value = CallbackEvent(false)
                        messageCallback.value = CallbackEvent(message)
                    },
                    { loading.value = CallbackEvent(false) },
                    {
                        loading.value = CallbackEvent(false)
                        backCallback.value = CallbackEvent(true)
                    }
                )
            }
        }
    }

    fun initWithSelectedInfo() {
        // Does nothing when no info is selected. The info is consumed and set to null at the end,
        // so a second call leaves the state unchanged.
        calendarEventSelectService.selectedInfo?.also { info ->
            isEdit = true
            eventId = info.eventId
            info.start?.also { startDate = it.toLocalDateTime(TimeZone.currentSystemDefault()) ?: startDate }
            info.end?.also { endDate = it.toLocalDateTime(TimeZone.currentSystemDefault()) ?: endDate }
            allDay = info.allDay
            // Writes into the shared services, so the type and employee getters and validation see
            // the edited event's values.
            calendarEventRequestService.selectedType = info.type
            shiftSelectService.selectedEmployee = info.employee
            filesCallback.value = CallbackEvent(
                info.fileItems { selectedItem ->
                    calendarEventSelectService.selectedFile = selectedItem
                    openFilePreviewCallback.value = CallbackEvent(true)
                } ?: listOf()
            )
            defaultCommentText = info.event?.description
            // Remembers which event was opened, after selectedInfo is cleared below.
            calendarEventSelectService.lastEventId = eventId
            calendarEventSelectService.selectedInfo = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the shared request-service state so the next screen does not inherit the type or
        // the pending file.
        calendarEventRequestService.clear()
    }

    fun deleteFile(file: CalendarEventFileInfoItem) {
        val currentFiles = filesCallback.value.peekContent() ?: listOf()
        // In edit mode the list shrinks only after the server confirms the deletion, and
        // file.fileId must be non-null.
        if (isEdit) {
            loading.value = CallbackEvent(true)
            viewModelScope.launch(Dispatchers.Default) {
                calendarEventAdministrativeService.deleteFile(
                    eventId!!,
                    file.fileId!!,
                    { message ->
                        loading.value = CallbackEvent(false)
                        messageCallback.value = CallbackEvent(message)
                    },
                    { loading.value = CallbackEvent(false) },
                    {
                        loading.value = CallbackEvent(false)
                        // Removal compares by reference, so only this exact instance is dropped
                        // and an equal but distinct item stays; it filters the snapshot taken
                        // before the call.
                        filesCallback.value = CallbackEvent(currentFiles.filter { it !== file })
                    }
                )
            }
        } else {
            filesCallback.value = CallbackEvent(currentFiles.filter { it !== file })
        }
    }

    private fun countStartDate(): Instant {
        // All-day events start at local midnight of the start date.
        return if (this.allDay)
            startDate.date.atTime(0, 0).toInstant(TimeZone.currentSystemDefault())
        else startDate.toInstant(TimeZone.currentSystemDefault())
    }

    // An all-day event ends one second before the next day's midnight
    private fun countEndDate(): Instant {
        // With allDay, an end date D gives D at 23:59:59 local time. The day is added as a
        // calendar day in the system zone, so a day with a clock change still ends just before the
        // following midnight.
        return if (this.allDay)
            endDate.date.atTime(0, 0).toInstant(TimeZone.currentSystemDefault())
                .plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .minus(1, DateTimeUnit.SECOND)
        else endDate.toInstant(TimeZone.currentSystemDefault())
    }
}
