/*
 * Builds one manual time-tracking interval from a start and end time, a chosen contour and reason,
 * and an internal or external flag, then submits it through TimeTrackingIntervalsService. Start
 * and end both sit on one date, taken from the service's selected date or from today. The picker
 * setters keep start and end in order, except the iOS setters. The display getters recompute their
 * text on every read. save checks the edit limits, raises loading, and builds and sends the
 * interval on Dispatchers.Default; onCleared then clears the selections held in the shared
 * services.
 */
package com.calvotor.lite.shared.viewmodel.timeclock

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.accessPassReason.AccessPassReason
import com.calvotor.lite.shared.network.dto.administration.Contour
import com.calvotor.lite.shared.network.dto.intervals.MobileTimeTrackingManualIntervalViewModel
import com.calvotor.lite.shared.network.dto.intervals.TimeTrackingWorkIntervalType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.AccessPassReasonsAdministrativeService
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent lets each by inject() delegate resolve its service from Koin on first
 * access.
 */
class AddIntervalViewModel : ViewModel(), KoinComponent {

    private val timeTrackingIntervalsService: TimeTrackingIntervalsService by inject()
    private val accessPassReasonsAdministrativeService: AccessPassReasonsAdministrativeService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val contoursService: ContoursService by inject()
    private val selectService: SelectService by inject()
    private val securityService: SecurityService by inject()

    /**
     * Screen events are published as new CallbackEvent values; loading starts false and the other
     * two start with a null payload.
     */
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val exitCallback: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))

    // Falls back to the current moment when no date was chosen in the service
    private val selectedDate = (timeTrackingIntervalsService.selectedDate ?: Clock.System.now())
        .toLocalDateTime(TimeZone.currentSystemDefault())
    /**
     * The instant is turned into a local date in the system zone and given fixed times of 08:00
     * and 09:00, so a fresh interval lasts one hour.
     */
    var start = LocalDateTime(selectedDate.date, LocalTime(8, 0))
    var end = LocalDateTime(selectedDate.date, LocalTime(9, 0))

    /**
     * Read by save: true sends INTERNAL and false sends EXTERNAL.
     */
    var internalSelected = true

    val contour: Contour? get() = contoursService.selectedContour

    val reason: AccessPassReason? get() = accessPassReasonsAdministrativeService.selectedReason

    /**
     * Converts through the same system zone as selectStartDate, so passing this value back to it
     * keeps the same date.
     */
    val startDateMillis: Long get() = start.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    val endDateMillis: Long get() = end.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    val readableStartDate: String get() = TargUtils.formatDay(start)

    val readableEndDate: String get() = TargUtils.formatDay(end)

    val readableStartTime: String get() = TargUtils.formatTime(start)

    val readableEndTime: String get() = TargUtils.formatTime(end)

    /**
     * Falls back to a translated placeholder while no contour is selected; the reason getter below
     * uses a different key.
     */
    val readableContourName: String get() = contour?.name ?: translateRepository.translate("not_selected")

    val readableReasonName: String get() = reason?.name ?: translateRepository.translate("not_selected_neuter")

    fun toggleInternal(state: Boolean) {
        internalSelected = state
    }

    /**
     * Only the time of day changes here and the date stays. Example: end is 09:00 on the same day
     * and start is set to 10:30, so end moves to 10:30, giving a zero-length interval.
     */
    fun selectStartTime(hours: Int, minutes: Int) {
        start = LocalDateTime(start.date, LocalTime(hours, minutes))
        if (start > end) end = LocalDateTime(end.date, LocalTime(start.hour, start.minute))
    }

    fun selectEndTime(hours: Int, minutes: Int) {
        end = LocalDateTime(end.date, LocalTime(hours, minutes))
        // An end earlier than start is raised to start's time of day: with start at 08:00,
        // choosing 07:30 leaves end at 08:00.
        if (start > end) end = LocalDateTime(end.date, LocalTime(start.hour, start.minute))
    }

    fun selectStartDate(millis: Long) {
        start = LocalDateTime(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date,
            start.time,
        )
        // If the new start date passes end, end moves to start's date and keeps its own time.
        // Start moved to the next day at 08:00 with end at 09:00 gives end at 09:00 on that next
        // day.
        if (start > end) end = LocalDateTime(start.date, end.time)
    }

    fun selectEndDate(millis: Long) {
        end = LocalDateTime(
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date,
            end.time,
        )
        if (start > end) end = LocalDateTime(start.date, end.time)
    }

    /**
     * Replaces the whole date and time from one picker value and does not adjust end.
     */
    fun selectStartIos(millis: Long) {
        start = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun selectEndIos(millis: Long) {
        end = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
    }


    /**
     * The future limit is checked against end and the past limit against start. If either check
     * fails, a translated message is posted and the method returns before loading is raised.
     */
    fun save() {
        val intervalEnd = end.toInstant(TimeZone.currentSystemDefault())
        val intervalStart = start.toInstant(TimeZone.currentSystemDefault())

        if (!timeTrackingIntervalsService.futureEditAvailable(intervalEnd)) {
            messageCallback.value = CallbackEvent(translateRepository.translate("you_can_not_work_with_future_intervals"))
            return
        }

        if (!timeTrackingIntervalsService.pastEditAvailable(intervalStart)) {
            messageCallback.value = CallbackEvent(translateRepository.translate("you_can_not_work_with_past_intervals"))
            return
        }

        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            timeTrackingIntervalsService.createManualInterval(
                MobileTimeTrackingManualIntervalViewModel().apply {
                    // A fresh random id is made on every call, so each successful save creates a
                    // separately identified interval.
                    id = UUID.generateUUID()
                    this.intervalStart = start.toInstant(TimeZone.currentSystemDefault())
                    this.intervalEnd = end.toInstant(TimeZone.currentSystemDefault())
                    // When nothing is selected, the employee, contour and reason ids are sent as
                    // null.
                    employeeId = selectService.selectedEmployee?.id
                    timeTrackingContourId = contoursService.selectedContour?.id
                    timeTrackingReasonId = accessPassReasonsAdministrativeService.selectedReason?.id
                    intervalType = if (internalSelected) TimeTrackingWorkIntervalType.INTERNAL else TimeTrackingWorkIntervalType.EXTERNAL
                    altererAccountId = securityService.getAccountId()
                    modificationTime = Clock.System.now()
                },
                {
                    // The three lambdas post a message text, clear loading and signal exit;
                    // createManualInterval decides when each one runs.
                    messageCallback.value = CallbackEvent(it)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                {
                    exitCallback.value = CallbackEvent(true)
                }
            )
        }
    }

    /**
     * Clears the service-held selections so the next use of these services does not inherit this
     * screen's contour and reason.
     */
    override fun onCleared() {
        super.onCleared()
        timeTrackingIntervalsService.clear()
        contoursService.selectedContour = null
        accessPassReasonsAdministrativeService.selectedReason = null
    }
}
